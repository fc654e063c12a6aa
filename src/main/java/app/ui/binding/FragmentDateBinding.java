/*
 * Defines the typed binding for the date picker layout, exposing its day and month RecyclerViews
 * and a bindable DatePickerViewModel. The static factories either inflate R.layout.fragment_date
 * or wrap a view already inflated from it. Each short overload supplies DataBindingUtil's default
 * component and delegates to the overload that takes a component. The concrete binding implements
 * setDateModel by storing the model and scheduling a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

import app.viewmodel.DatePickerViewModel;

public abstract class FragmentDateBinding extends ViewDataBinding {

    /**
     * Starts null, and getDateModel returns whatever was last passed to setDateModel, including
     * null.
     */
    @Bindable
    protected DatePickerViewModel dateModel;

    @NonNull
    public final RecyclerView dateDayList;

    @NonNull
    public final RecyclerView dateMonthList;

    /**
     * localFieldCount is the number of observable slots the subclass may register;
     * FragmentDateBindingImpl passes 4.
     */
    protected FragmentDateBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView dateDayList, RecyclerView dateMonthList) {
        super(bindingComponent, root, localFieldCount);
        this.dateDayList = dateDayList;
        this.dateMonthList = dateMonthList;
    }

    @Nullable
    public DatePickerViewModel getDateModel() {
        return dateModel;
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component keeps this overload equal to the four-argument one for
        // callers that have no custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for fragment_date, and it is cast to this
        // type. When attachToRoot is false, root only supplies layout params and the new view is
        // not added to it.
        return (FragmentDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated detached and gets no
        // parent layout params.
        return (FragmentDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date, null, false, component);
    }

    public static FragmentDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDateBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view from fragment_date instead of inflating a new one.
        return (FragmentDateBinding) ViewDataBinding.bind(component, view, R.layout.fragment_date);
    }

    public abstract void setDateModel(@Nullable DatePickerViewModel dateModel);

}
