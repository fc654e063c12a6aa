/*
 * Abstract binding for the like_content_list layout, holding its empty-state stub proxy, fragment
 * container, list RecyclerView and toolbar, plus a bindable LikeRecordViewModel. Every static
 * inflate and bind overload ends in this layout resource and a DataBindingComponent and casts the
 * result to this type. LikeContentBinding extends it, filling these fields from its mapped view
 * array and implementing setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import app.viewmodel.LikeRecordViewModel;

public abstract class LikeContentListBinding extends ViewDataBinding {
  
  /**
   * LikeContentBinding passes 5 as the slot count, one per observable it watches.
   */
  protected LikeContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy contentEmptyStub, FrameLayout fragmentContainer, RecyclerView likeContentList,
      View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyStub = contentEmptyStub;
    this.fragmentContainer = fragmentContainer;
    this.likeContentList = likeContentList;
    this.toolBar = toolBar;
  }

  @NonNull
  public final ViewStubProxy contentEmptyStub;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView likeContentList;

  /**
   * Typed as a plain View; LikeContentBinding supplies the view in array slot 4, which it finds by
   * the tool_bar id.
   */
  @NonNull
  public final View toolBar;

  public abstract void setViewModel(@Nullable LikeRecordViewModel viewModel);

  @Nullable
  public LikeRecordViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Kept protected so the subclass setter can assign it; getViewModel returns null until a view
   * model is set.
   */
  @Bindable
  @Nullable
  protected LikeRecordViewModel viewModel;

  @NonNull
  public static LikeContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root contributes only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LikeContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LikeContentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.like_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static LikeContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LikeContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned unattached.
    return (LikeContentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.like_content_list, null, false, component);
  }

  public static LikeContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikeContentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated from like_content_list rather than inflating a
    // new one.
    return (LikeContentListBinding)ViewDataBinding.bind(component, view, R.layout.like_content_list);
  }
}
