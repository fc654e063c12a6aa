/*
 * Holds typed references to the month indicator view and the month text of the date_month_item
 * layout, plus a bindable DateMonthViewModel whose setter is left abstract for a subclass. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated siblings. Those siblings call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.date_month_item and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.DateMonthViewModel;

public abstract class DateMonthItemBinding extends ViewDataBinding {

    @NonNull
    public final View monthIndicator;
    @NonNull
    public final TextView monthText;
    @Bindable
    protected DateMonthViewModel viewModel;

    public abstract void setViewModel(@Nullable DateMonthViewModel dateMonthViewModel);

    /**
     * Stores the views that the subclass passes in; these final fields are set once here and never
     * reassigned.
     */
    protected DateMonthItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View monthIndicator, TextView monthTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.monthIndicator = monthIndicator;
        this.monthText = monthTxt;
    }

    @Nullable
    public DateMonthViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static DateMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DateMonthItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.date_month_item, root, attachToRoot, component);
    }

    @NonNull
    public static DateMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the inflated view unattached, so the caller has to add it to
        // a parent itself.
        return (DateMonthItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.date_month_item, null, false, component);
    }

    public static DateMonthItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DateMonthItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree inflated from date_month_item rather than inflating a new
        // one.
        return (DateMonthItemBinding) ViewDataBinding.bind(component, view, R.layout.date_month_item);
    }
}
