/*
 * Abstract binding for the gender-choice dialog layout. It exposes the confirm button, two gender
 * radio buttons and the hint and title text views as final fields, plus a bindable
 * GenderModifyViewModel. The constructor takes views already located by a subclass and stores
 * them. setModel is abstract, and getModel returns whatever the subclass stored. Static inflate
 * and bind overloads go to ViewDataBinding with R.layout.dialog_gender_choose; the shorter ones
 * supply DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.hint.GenderModifyViewModel;
import com.melrovo.peace.R;

public abstract class DialogGenderChooseBinding extends ViewDataBinding {
    // view model
    @Bindable
    protected GenderModifyViewModel model;

    @androidx.annotation.NonNull
    public final Button btnConfirm;
    @androidx.annotation.NonNull
    public final RadioButton rbGenderFemale;
    @androidx.annotation.NonNull
    public final RadioButton rbGenderMale;
    @androidx.annotation.NonNull
    public final TextView tvHint;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    /**
     * Views arrive in parameter order and are assigned once, so each public view field is fixed
     * for the life of the binding.
     */
    protected DialogGenderChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button BtnConfirm
        , RadioButton RbGenderFemale
        , RadioButton RbGenderMale
        , TextView TvHint
        , TextView TvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
this.btnConfirm = BtnConfirm;
this.rbGenderFemale = RbGenderFemale;
this.rbGenderMale = RbGenderMale;
this.tvHint = TvHint;
this.tvTitle = TvTitle;
    }
    /**
     * A subclass implements this; it is expected to assign the model field, which is the field
     * getModel returns.
     */
    public abstract void setModel(@androidx.annotation.Nullable GenderModifyViewModel Model);

    @androidx.annotation.Nullable
    public GenderModifyViewModel getModel() {
        return model;
    }

    @androidx.annotation.NonNull
    public static DialogGenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under the given parent; attachToRoot decides whether the root view is added to that
     * parent.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static DialogGenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gender_choose, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static DialogGenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static DialogGenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passing a null parent with attachToRoot false inflates the dialog view detached from any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gender_choose, null, false, component);
    }
    public static DialogGenderChooseBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGenderChooseBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Attaches to a view already inflated from this layout; the cast relies on that layout
        // producing this binding type.
        return (DialogGenderChooseBinding)ViewDataBinding.bind(component, view, R.layout.dialog_gender_choose);
    }
}
