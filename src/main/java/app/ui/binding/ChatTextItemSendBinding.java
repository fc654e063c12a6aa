/*
 * Holds the views and four bindable handlers for the chat_text_item_send layout. The time label,
 * the text content, its LinearLayout wrapper and the user avatar are kept as non-null fields. Each
 * of the four handlers has its own view-model type and its own abstract setter, so a subclass
 * decides how each one reaches the views, while the getters only return the protected fields.
 * Inflation always targets R.layout.chat_text_item_send and binding always casts to this type, and
 * DataBindingUtil's default component is used whenever none is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.viewmodel.chat.CallMessageViewModel;
import app.viewmodel.chat.SendStatusViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

public abstract class ChatTextItemSendBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView chatItemTime;

  @androidx.annotation.NonNull
  public final TextView chatToTextContent;

  @androidx.annotation.NonNull
  public final LinearLayout chatToTextParent;

  @androidx.annotation.NonNull
  public final RoundedImageView userHeader;

  /**
   * Each handler field stays null until a subclass setter assigns it, and the matching getter
   * returns it unchanged.
   */
  @androidx.databinding.Bindable
  protected TimeDividerViewModel itemHandler;

  @androidx.databinding.Bindable
  protected CallMessageViewModel contentHandler;

  @androidx.databinding.Bindable
  protected SendStatusViewModel parentHandler;

  @androidx.databinding.Bindable
  protected TextItemViewModel headerHandler;

  /**
   * The four views are stored in parameter order, so callers must pass them in that order.
   * Swapping the two TextViews would still compile but would bind the wrong views.
   */
  protected ChatTextItemSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatItemTime, TextView chatToTextContent, LinearLayout chatToTextParent,
      RoundedImageView userHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemTime = chatItemTime;
    this.chatToTextContent = chatToTextContent;
    this.chatToTextParent = chatToTextParent;
    this.userHeader = userHeader;
  }

  /**
   * Each setter is marked as accepting null, so a row can be bound with only some handlers
   * present.
   */
  public abstract void setHeaderHandler(@androidx.annotation.Nullable TextItemViewModel headerHandler);

  public abstract void setContentHandler(@androidx.annotation.Nullable CallMessageViewModel contentHandler);

  public abstract void setItemHandler(@androidx.annotation.Nullable TimeDividerViewModel itemHandler);

  public abstract void setParentHandler(@androidx.annotation.Nullable SendStatusViewModel parentHandler);

  @androidx.annotation.Nullable
  public TimeDividerViewModel getItemHandler() {
    return itemHandler;
  }

  @androidx.annotation.Nullable
  public CallMessageViewModel getContentHandler() {
    return contentHandler;
  }

  @androidx.annotation.Nullable
  public SendStatusViewModel getParentHandler() {
    return parentHandler;
  }

  @androidx.annotation.Nullable
  public TextItemViewModel getHeaderHandler() {
    return headerHandler;
  }

  @androidx.annotation.NonNull
  public static ChatTextItemSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ChatTextItemSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The parent and attachToRoot go straight to inflateInternal along with the layout id. With
    // attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<ChatTextItemSendBinding>inflateInternal(inflater, R.layout.chat_text_item_send, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ChatTextItemSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ChatTextItemSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ChatTextItemSendBinding>inflateInternal(inflater, R.layout.chat_text_item_send, null, false, component);
  }

  public static ChatTextItemSendBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTextItemSendBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast requires a view inflated from chat_text_item_send, since the binding class is
    // chosen from the layout id.
    return (ChatTextItemSendBinding)ViewDataBinding.bind(component, view, R.layout.chat_text_item_send);
  }
}
