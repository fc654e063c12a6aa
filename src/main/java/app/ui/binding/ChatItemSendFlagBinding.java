/*
 * Declares the three views of the chat_item_send_flag layout and the bindable model slot, along
 * with static factories that inflate or bind that layout. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin hands the layout id to
 * ViewDataBinding and casts the result. A subclass such as ChatItemSendBindingImpl supplies
 * setModel, which fills the field that getModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.chat.SendStatusViewModel;

public abstract class ChatItemSendFlagBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final FrameLayout flagFrame;

  @androidx.annotation.NonNull
  public final ImageView sendFailedIcon;

  @androidx.annotation.NonNull
  public final ImageView sendingIcon;

  /**
   * This stays null until setModel runs, so getModel may return null.
   */
  @Bindable
  protected SendStatusViewModel model;

  /**
   * The subclass passes in the views found by mapBindings; all three fields are final and are set
   * only here.
   */
  protected ChatItemSendFlagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatItemFlagToFrame, ImageView chatItemToSendFailed,
      ImageView chatItemToSending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagFrame = chatItemFlagToFrame;
    this.sendFailedIcon = chatItemToSendFailed;
    this.sendingIcon = chatItemToSending;
  }

  public abstract void setModel(@androidx.annotation.Nullable SendStatusViewModel model);

  @androidx.annotation.Nullable
  public SendStatusViewModel getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static ChatItemSendFlagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ChatItemSendFlagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return (ChatItemSendFlagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_send_flag, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ChatItemSendFlagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ChatItemSendFlagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With no parent, the root element's layout attributes are not turned into layout parameters.
    return (ChatItemSendFlagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_send_flag, null, false, component);
  }

  public static ChatItemSendFlagBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemSendFlagBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout, rather than inflating a new
    // one.
    return (ChatItemSendFlagBinding)bind(component, view, R.layout.chat_item_send_flag);
  }
}
