/*
 * Declares the typed binding for the chat_pic_item_send layout row. It holds four view references
 * found when the layout is inflated, and four nullable view-model variables: the time divider, the
 * image message, the send status and the header. The static inflate and bind factories go through
 * ViewDataBinding, which creates the concrete binding class mapped to the layout id. The setters
 * are abstract so that class can mark the matching part dirty and schedule a rebind. Each getter
 * returns the last value given to its setter, or null if none was set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.chat.ImageMessageViewModel;
import app.viewmodel.chat.SendStatusViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.BubbleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ChatPicItemSendBinding extends ViewDataBinding {
  @NonNull
  public final BubbleImageView chatImageContent;

  @NonNull
  public final TextView chatItemTime;

  @NonNull
  public final LinearLayout imItemArea;

  @NonNull
  public final RoundedImageView userHeader;

  @Bindable
  protected TimeDividerViewModel mTimeModel;

  @Bindable
  protected ImageMessageViewModel mImageModel;

  @Bindable
  protected SendStatusViewModel mStatusModel;

  @Bindable
  protected TextItemViewModel mHeaderModel;

  /**
   * The subclass takes the view arguments from the inflated tree; _localFieldCount is how many
   * observable fields the subclass can watch at once.
   */
  protected ChatPicItemSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleImageView chatImageContent, TextView chatItemTime, LinearLayout imItemArea,
      RoundedImageView userHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatImageContent = chatImageContent;
    this.chatItemTime = chatItemTime;
    this.imItemArea = imItemArea;
    this.userHeader = userHeader;
  }

  public abstract void setTimeModel(@Nullable TimeDividerViewModel timeModel);

  @Nullable
  public TimeDividerViewModel getTimeModel() {
    return mTimeModel;
  }

  public abstract void setImageModel(@Nullable ImageMessageViewModel imageModel);

  @Nullable
  public ImageMessageViewModel getImageModel() {
    return mImageModel;
  }

  public abstract void setStatusModel(@Nullable SendStatusViewModel statusModel);

  @Nullable
  public SendStatusViewModel getStatusModel() {
    return mStatusModel;
  }

  public abstract void setHeaderModel(@Nullable TextItemViewModel headerModel);

  @Nullable
  public TextItemViewModel getHeaderModel() {
    return mHeaderModel;
  }

  @NonNull
  public static ChatPicItemSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true the row is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPicItemSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_pic_item_send, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPicItemSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPicItemSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_pic_item_send, null, false, component);
  }

  public static ChatPicItemSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPicItemSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose tree was inflated from chat_pic_item_send.
    return (ChatPicItemSendBinding) ViewDataBinding.bind(component, view, R.layout.chat_pic_item_send);
  }
}
