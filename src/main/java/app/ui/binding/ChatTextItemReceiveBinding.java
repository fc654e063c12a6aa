/*
 * Declares the typed binding for the chat_text_item_receive layout row, with an AutoLinkTextView,
 * a time TextView, an item area and a RoundedImageView. It carries three nullable view-model
 * variables: the time divider, a CallMessageViewModel held as model, and the header model. Each
 * has an abstract setter for the concrete class and a getter that returns the last value set. The
 * inflate and bind factories resolve the layout id through ViewDataBinding to create that concrete
 * class.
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

import app.viewmodel.chat.CallMessageViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.AutoLinkTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ChatTextItemReceiveBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinkTextView chatFromTextContent;

  @NonNull
  public final TextView chatItemTime;

  @NonNull
  public final LinearLayout imItemArea;

  @NonNull
  public final RoundedImageView userHeader;

  @Bindable
  protected TimeDividerViewModel mTimeModel;

  @Bindable
  protected CallMessageViewModel mModel;

  @Bindable
  protected TextItemViewModel mHeaderModel;

  /**
   * Receives views already located in the inflated row; _localFieldCount sizes the table of
   * observable fields the subclass watches.
   */
  protected ChatTextItemReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinkTextView chatFromTextContent, TextView chatItemTime, LinearLayout imItemArea,
      RoundedImageView userHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFromTextContent = chatFromTextContent;
    this.chatItemTime = chatItemTime;
    this.imItemArea = imItemArea;
    this.userHeader = userHeader;
  }

  public abstract void setTimeModel(@Nullable TimeDividerViewModel timeModel);

  @Nullable
  public TimeDividerViewModel getTimeModel() {
    return mTimeModel;
  }

  /**
   * Typed as CallMessageViewModel, so any model bound to this row must be of that type.
   */
  public abstract void setModel(@Nullable CallMessageViewModel model);

  @Nullable
  public CallMessageViewModel getModel() {
    return mModel;
  }

  public abstract void setHeaderModel(@Nullable TextItemViewModel headerModel);

  @Nullable
  public TextItemViewModel getHeaderModel() {
    return mHeaderModel;
  }

  @NonNull
  public static ChatTextItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTextItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_text_item_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ChatTextItemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTextItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row has no layout parameters until it is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_text_item_receive, null, false, component);
  }

  public static ChatTextItemReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTextItemReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from chat_text_item_receive.
    return (ChatTextItemReceiveBinding) ViewDataBinding.bind(component, view, R.layout.chat_text_item_receive);
  }
}
