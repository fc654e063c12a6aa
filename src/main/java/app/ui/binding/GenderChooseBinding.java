/*
 * Declares the typed view fields and the bindable HeadNameEditViewModel for the
 * fragment_gender_choose layout, and leaves setModel to a concrete subclass. Every inflate and
 * bind factory funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Overloads without a component argument pass DataBindingUtil's default component. The
 * result is cast to this abstract type, so callers get whichever subclass data binding creates for
 * the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import app.viewmodel.HeadNameEditViewModel;

public abstract class GenderChooseBinding extends ViewDataBinding {
    @androidx.databinding.Bindable
    protected HeadNameEditViewModel model;
    @androidx.annotation.NonNull
    public final Button btnConfirm;
    @androidx.annotation.NonNull
    public final ImageView close;
    @androidx.annotation.NonNull
    public final RadioButton genderFemale;
    @androidx.annotation.NonNull
    public final RadioButton genderMale;
    @androidx.annotation.NonNull
    public final TextView hint;
    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * localFieldCount is the number of observable slots the subclass will register; the views
     * arrive already cast from the subclass's mapped views array.
     */
    protected GenderChooseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnConfirm
        , ImageView close
        , RadioButton genderFemale
        , RadioButton genderMale
        , TextView hint
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.close = close;
        this.genderFemale = genderFemale;
        this.genderMale = genderMale;
        this.hint = hint;
        this.title = title;
    }
    //getters
    @androidx.annotation.Nullable
    public HeadNameEditViewModel getModel() {
        return model;
    }
    //setters
    public abstract void setModel(@androidx.annotation.Nullable HeadNameEditViewModel model);
    @androidx.annotation.NonNull
    public static GenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static GenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is false the new view is not added to root, but root still supplies
        // its layout params.
        return (GenderChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gender_choose, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static GenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static GenderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view comes back unattached and
        // without parent layout params.
        return (GenderChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gender_choose, null, false, component);
    }
    public static GenderChooseBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GenderChooseBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds to an already inflated view; the cast assumes the view was inflated from
        // fragment_gender_choose.
        return (GenderChooseBinding)ViewDataBinding.bind(component, view, R.layout.fragment_gender_choose);
    }



}
