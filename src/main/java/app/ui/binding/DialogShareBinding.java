/*
 * Declares the typed binding for the dialog_share layout, exposing the close image and the title
 * text and holding a bindable ShareViewModel. All inflate and bind helpers route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_share and cast the
 * result. The abstract setShare is implemented by the subclass, which also wires the share-target
 * rows that are not exposed as fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.ShareViewModel;

public abstract class DialogShareBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView shareClose;

  @androidx.annotation.NonNull
  public final TextView shareTitle;

  @androidx.databinding.Bindable
  protected ShareViewModel share;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShareClose, TextView tvShareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareClose = ivShareClose;
    this.shareTitle = tvShareTitle;
  }

  public abstract void setShare(@androidx.annotation.Nullable ShareViewModel share);

  @androidx.annotation.Nullable
  public ShareViewModel getShare() {
    return share;
  }

  @androidx.annotation.NonNull
  public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. This and the other overloads without a
    // component parameter are the ones not marked deprecated.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (DialogShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is given, so the view is created detached and without parent layout params.
    return (DialogShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view tree already inflated from dialog_share instead of inflating a new one.
    return (DialogShareBinding)ViewDataBinding.bind(component, view, R.layout.dialog_share);
  }
}
