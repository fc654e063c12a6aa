package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.flyco.tablayout.widget.MsgView;

import app.viewmodel.BaseConversationViewModel;

/**
 * Message置顶项binding
 */
public abstract class MessageTopItemBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor and the fields are final, so holders may keep them
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageView conversationItemImg;
  @NonNull
  public final TextView conversationItemTitle;
  @NonNull
  public final LinearLayout conversationTopBaseItem;
  @NonNull
  public final ImageView discoverArrow;
  @NonNull
  public final MsgView itemMsgUnreadNum;
  /**
   * Bound variable; the subclass setter marks it dirty and schedules a rebind, while the getter
   * here only reads the field.
   */
  @Bindable
  protected BaseConversationViewModel model;

  /**
   * _localFieldCount sizes the observable slots the subclass watches; the subclass passes 3, for
   * title, unread count and icon.
   */
  protected MessageTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView conversationItemImg, TextView conversationItemTitle,
      LinearLayout conversationTopBaseItem, ImageView discoverArrow, MsgView itemMsgUnreadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationItemImg = conversationItemImg;
    this.conversationItemTitle = conversationItemTitle;
    this.conversationTopBaseItem = conversationTopBaseItem;
    this.discoverArrow = discoverArrow;
    this.itemMsgUnreadNum = itemMsgUnreadNum;
  }

  public abstract void setModel(@Nullable BaseConversationViewModel model);

  @Nullable
  public BaseConversationViewModel getModel() {
    return model;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static MessageTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so adapters installed application-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static MessageTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant resolves the same layout; the cast holds because that layout maps to
    // this binding type.
    return (MessageTopItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_top_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root stay unresolved until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static MessageTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MessageTopItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_top_item, null, false, component);
  }

  /**
   * The view must be the root inflated from layout_message_top_item.
   */
  public static MessageTopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  public static MessageTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageTopItemBinding)bind(component, view, R.layout.layout_message_top_item);
  }
}
