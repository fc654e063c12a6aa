/*
 * Abstract binding for the base_hint_dialog layout. It holds that layout's cancel button, confirm
 * button and title text view, plus a bindable BaseHintViewModel. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to its component-taking twin.
 * That twin hands R.layout.base_hint_dialog to ViewDataBinding, so every path ends in
 * inflateInternal or bind. The concrete subclass supplies setModel and decides how the model
 * reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.ui.hint.BaseHintViewModel;

public abstract class BaseHintDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final Button cancelButton;

  @androidx.annotation.NonNull
  public final Button confirmButton;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @Bindable
  protected BaseHintViewModel model;

  /**
   * Subclasses pass in the views they found in the inflated layout. The fields are final, so these
   * references never change once set.
   */
  protected BaseHintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @androidx.annotation.Nullable
  public BaseHintViewModel getModel() {
    // Returns null until a subclass has stored a model through setModel.
    return model;
  }

  /**
   * Abstract: only the subclass knows how storing a model turns into view updates.
   */
  public abstract void setModel(@androidx.annotation.Nullable BaseHintViewModel model);

  @androidx.annotation.NonNull
  public static BaseHintDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseHintDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.base_hint_dialog, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static BaseHintDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseHintDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree comes back detached, and the
    // caller must add it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.base_hint_dialog, null, false, component);
  }

  public static BaseHintDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseHintDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds to a view tree that has already been inflated from base_hint_dialog, instead of
    // inflating a new one.
    return (BaseHintDialogBinding)ViewDataBinding.bind(component, view, R.layout.base_hint_dialog);
  }
}
