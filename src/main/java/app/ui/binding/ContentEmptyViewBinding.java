/*
 * Binds the content_empty_view layout to a ListStateViewModel and exposes its hint TextView and
 * icon ImageView as final fields. The static inflate overloads create the views from the layout,
 * and bind wraps views that were already inflated. Both routes go through the data binding library
 * and cast the result to this type. The model sits in a bindable field that a concrete subclass
 * fills through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ListStateViewModel;

import com.melrovo.peace.R;

public abstract class ContentEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyDataHint;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * getViewModel returns whatever is held here, which is null until something assigns a model.
   */
  @Bindable
  protected ListStateViewModel viewModel;

  protected ContentEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyDataHint, ImageView emptyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyDataHint = emptyDataHint;
    this.emptyIcon = emptyIcon;
  }

  public abstract void setViewModel(@Nullable ListStateViewModel viewModel);

  @Nullable
  public ListStateViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ContentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return (ContentEmptyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContentEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is unattached and has no layout parameters
    // from a parent.
    return (ContentEmptyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_empty_view, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from content_empty_view instead of creating new views.
   */
  public static ContentEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentEmptyViewBinding)bind(component, view, R.layout.content_empty_view);
  }
}
