/*
 * Declares the binding type for the edit-info dialog layout. It exposes the layout's two buttons,
 * edit field and two text views, plus a nullable NickNameEditViewModel whose setter subclasses
 * implement. The static inflate and bind overloads resolve to the library's inflateInternal or
 * bind with dialog_edit_info_item. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.hint.NickNameEditViewModel;
import com.melrovo.peace.R;

public abstract class EditInfoDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected NickNameEditViewModel viewModel;

    /**
     * The caller looks up the five views, and they are stored as final public fields, fixed for
     * the binding's lifetime.
     */
    protected EditInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button confirmButton, EditText contentEdit, TextView hintText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentEdit = contentEdit;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable NickNameEditViewModel viewModel);

    @Nullable
    public NickNameEditViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<EditInfoDialogBinding>inflateInternal(inflater, R.layout.dialog_edit_info_item, root, attachToRoot, component);
    }

    @NonNull
    public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is unattached, and the caller has to add it to a
        // window or hierarchy.
        return ViewDataBinding.<EditInfoDialogBinding>inflateInternal(inflater, R.layout.dialog_edit_info_item, null, false, component);
    }

    public static EditInfoDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree was inflated from dialog_edit_info_item.
        return (EditInfoDialogBinding) bind(component, view, R.layout.dialog_edit_info_item);
    }
}
