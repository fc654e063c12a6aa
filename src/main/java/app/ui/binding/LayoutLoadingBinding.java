/*
 * Declares the typed binding for the layout_loading layout, exposing the loading image and holding
 * a bindable SplashViewModel. The inflate and bind helpers all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_loading and cast
 * the result. The subclass implements setLoading and uses the model to show or hide the whole
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.SplashViewModel;

public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView animLoading;

  @androidx.databinding.Bindable
  protected SplashViewModel loading;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLoading = animLoading;
  }

  public abstract void setLoading(@androidx.annotation.Nullable SplashViewModel loading);

  @androidx.annotation.Nullable
  public SplashViewModel getLoading() {
    return loading;
  }

  @androidx.annotation.NonNull
  public static LayoutLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (LayoutLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static LayoutLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the view starts detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (LayoutLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading, null, false, component);
  }

  public static LayoutLoadingBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view tree already inflated from layout_loading.
    return (LayoutLoadingBinding)ViewDataBinding.bind(component, view, R.layout.layout_loading);
  }
}
