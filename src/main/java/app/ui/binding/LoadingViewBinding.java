/*
 * Abstract binding for the content_loading_view layout, holding its progress bar, its label and a
 * nullable Boolean showLoading variable. The concrete class implements setShowLoading and decides
 * what the flag does to the views. Static inflate and bind overloads create or attach instances
 * through the data-binding library, with the default or an explicit component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public abstract class LoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  /**
   * Receives the progress bar and label already looked up and cast by the subclass.
   */
  protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgress, TextView loadingTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
  }

  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    // Null until setShowLoading is called; the implementation treats null like false.
    return showLoading;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, layout params come from it, and attachToRoot controls whether the view is
    // added to it.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.content_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.content_loading_view, null, false, component);
  }

  public static LoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing content_loading_view hierarchy; the view must come from that layout.
    return (LoadingViewBinding)bind(component, view, R.layout.content_loading_view);
  }

  @Bindable
  protected Boolean showLoading;
}
