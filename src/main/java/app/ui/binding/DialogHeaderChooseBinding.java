/*
 * Declares the typed binding for the dialog_header_choose layout, exposing the divider, the header
 * grid and the title view as final fields and holding a bindable HeaderChooseViewModel. Every
 * static inflate and bind helper routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.dialog_header_choose and casts the result to this type. setModel is left abstract
 * so the subclass can mark its dirty state and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

import app.ui.hint.HeaderChooseViewModel;

public abstract class DialogHeaderChooseBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final RecyclerView gridHeaders;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Written by setModel in the subclass; getModel returns it as is, so it is null until a model is
   * set.
   */
  @androidx.databinding.Bindable
  protected HeaderChooseViewModel model;

  protected DialogHeaderChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView gridHeaders, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.gridHeaders = gridHeaders;
    this.title = title;
  }

  public abstract void setModel(@androidx.annotation.Nullable HeaderChooseViewModel model);

  @androidx.annotation.Nullable
  public HeaderChooseViewModel getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static DialogHeaderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogHeaderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (DialogHeaderChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_header_choose, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static DialogHeaderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the overload below uses a null root and attachToRoot false,
    // so no parent layout params are applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogHeaderChooseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (DialogHeaderChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_header_choose, null, false, component);
  }

  public static DialogHeaderChooseBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeaderChooseBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view tree already inflated from dialog_header_choose instead of inflating a new one.
    return (DialogHeaderChooseBinding)ViewDataBinding.bind(component, view, R.layout.dialog_header_choose);
  }
}
