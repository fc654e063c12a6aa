/*
 * Declares the bindable ChatViewModel2 slot for the room_im_tool_bar_active layout, along with the
 * static factories that inflate or bind it; this binding exposes no view fields. Overloads without
 * a component pass DataBindingUtil's default component to their deprecated twins. Those twins give
 * the layout id to ViewDataBinding and cast the result. setModel is left to a subclass, which
 * fills the field that getModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.ChatViewModel2;

public abstract class RoomImToolBarActiveBinding extends ViewDataBinding {
  /**
   * This stays null until setModel runs, so getModel may return null.
   */
  @Bindable
  protected ChatViewModel2 model;

  /**
   * Only the local field count is passed on to ViewDataBinding; no views are stored here.
   */
  protected RoomImToolBarActiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@androidx.annotation.Nullable ChatViewModel2 model);

  @androidx.annotation.Nullable
  public ChatViewModel2 getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static RoomImToolBarActiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RoomImToolBarActiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return (RoomImToolBarActiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_active, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static RoomImToolBarActiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RoomImToolBarActiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (RoomImToolBarActiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_active, null, false, component);
  }

  public static RoomImToolBarActiveBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomImToolBarActiveBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (RoomImToolBarActiveBinding)bind(component, view, R.layout.room_im_tool_bar_active);
  }
}
