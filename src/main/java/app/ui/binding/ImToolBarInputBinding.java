/*
 * Declares the binding type for the room_im_tool_bar_input layout, holding its two FrameLayouts
 * and a bindable chat-input view model. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout, using the default
 * binding component when none is given. Setting the model is left to a subclass through
 * setViewModel.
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

import app.viewmodel.ChatInputViewModel;

import com.melrovo.peace.R;

public abstract class ImToolBarInputBinding extends ViewDataBinding {
  /**
   * Read through getViewModel; only setViewModel in a subclass is meant to assign it.
   */
  @Bindable
  protected ChatInputViewModel viewModel;

  @NonNull
  public final FrameLayout barModeShow;

  @NonNull
  public final FrameLayout btnSelectImage;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
   * subclass will register.
   */
  protected ImToolBarInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imBarModeShow, FrameLayout imBtnSelectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barModeShow = imBarModeShow;
    this.btnSelectImage = imBtnSelectImage;
  }

  public abstract void setViewModel(@Nullable ChatInputViewModel viewModel);

  @Nullable
  public ChatInputViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ImToolBarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImToolBarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is not null; either way the inflated layout is
    // returned as this binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_input, root, attachToRoot, component);
  }

  @NonNull
  public static ImToolBarInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImToolBarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_input, null, false, component);
  }

  public static ImToolBarInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImToolBarInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from room_im_tool_bar_input, and casts the result to this
    // type.
    return (ImToolBarInputBinding)ViewDataBinding.bind(component, view, R.layout.room_im_tool_bar_input);
  }
}
