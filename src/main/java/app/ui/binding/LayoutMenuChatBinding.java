/*
 * Declares the typed binding for the layout_menu_chat popup, exposing the break-relation text and
 * the report container and holding a bindable ChatPopupViewModel. The inflate and bind helpers all
 * route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_menu_chat
 * and cast the result. The subclass implements setModel and attaches the model's two Action1
 * callbacks as click actions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.ChatPopupViewModel;

public abstract class LayoutMenuChatBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView breakRelation;

  /**
   * This container is the view with id report. The clickable report row that the subclass binds is
   * a separate view.
   */
  @androidx.annotation.NonNull
  public final LinearLayout reportContainer;

  @androidx.databinding.Bindable
  protected ChatPopupViewModel model;

  protected LayoutMenuChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakRelation, LinearLayout reportContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakRelation = breakRelation;
    this.reportContainer = reportContainer;
  }

  public abstract void setModel(@androidx.annotation.Nullable ChatPopupViewModel model);

  @androidx.annotation.Nullable
  public ChatPopupViewModel getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static LayoutMenuChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutMenuChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (LayoutMenuChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_chat, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static LayoutMenuChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutMenuChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the view starts detached.
    return (LayoutMenuChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_chat, null, false, component);
  }

  public static LayoutMenuChatBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuChatBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view tree already inflated from layout_menu_chat.
    return (LayoutMenuChatBinding)ViewDataBinding.bind(component, view, R.layout.layout_menu_chat);
  }
}
