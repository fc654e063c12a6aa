/*
 * Holds the view handles and the presenter slot for the voice_chat layout. Fourteen final fields
 * keep the layout's views, among them a Chronometer, two RoundedImageViews, several
 * TextViewDrawables and a ParticleSystemView. Instances come from the static inflate overloads,
 * which create the views from the layout, or from bind, which wraps views that were already
 * inflated. Both routes go through the data binding library and cast the result to this type. A
 * concrete subclass implements setViewModel to store a VoiceCallPresenter in the bindable
 * viewModel field, which getViewModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.match.call.VoiceCallPresenter;

import com.melrovo.peace.R;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.dalvatra.lib.widget.TextViewDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VoiceChatBinding extends ViewDataBinding {
  @NonNull
  public final TextViewDrawable changeCall;

  @NonNull
  public final Chronometer chatTime;

  @NonNull
  public final TextView chatTimeTitle;

  @NonNull
  public final TextView commonLikes;

  @NonNull
  public final TextViewDrawable handsFreeFriend;

  @NonNull
  public final TextViewDrawable handsFreeRandom;

  @NonNull
  public final TextViewDrawable hangupCall;

  @NonNull
  public final RoundedImageView leftHeader;

  @NonNull
  public final TextView leftNickname;

  @NonNull
  public final TextView netWorkDisable;

  @NonNull
  public final ParticleSystemView particleView;

  @NonNull
  public final ImageView quitChat;

  @NonNull
  public final RoundedImageView rightHeader;

  @NonNull
  public final TextView rightNickname;

  /**
   * The field is protected so a subclass's setViewModel can assign it. It stays null until
   * something does.
   */
  @Bindable
  protected VoiceCallPresenter viewModel;

  protected VoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewDrawable changeCall, Chronometer chatTime, TextView chatTimeTitle,
      TextView commonLikes, TextViewDrawable handsFreeFriend, TextViewDrawable handsFreeRandom,
      TextViewDrawable hangupCall, RoundedImageView leftHeader, TextView leftNickname,
      TextView netWorkDisable, ParticleSystemView particleView, ImageView quitChat,
      RoundedImageView rightHeader, TextView rightNickname) {
    // _localFieldCount is forwarded to ViewDataBinding for its observable listener slots. Each
    // view below is assigned once here and never replaced, since the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeCall = changeCall;
    this.chatTime = chatTime;
    this.chatTimeTitle = chatTimeTitle;
    this.commonLikes = commonLikes;
    this.handsFreeFriend = handsFreeFriend;
    this.handsFreeRandom = handsFreeRandom;
    this.hangupCall = hangupCall;
    this.leftHeader = leftHeader;
    this.leftNickname = leftNickname;
    this.netWorkDisable = netWorkDisable;
    this.particleView = particleView;
    this.quitChat = quitChat;
    this.rightHeader = rightHeader;
    this.rightNickname = rightNickname;
  }

  public abstract void setViewModel(@Nullable VoiceCallPresenter viewModel);

  @Nullable
  public VoiceCallPresenter getViewModel() {
    return viewModel;
  }

  @NonNull
  public static VoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return (VoiceChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_chat, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view comes back unattached and without layout parameters
    // from a parent.
    return (VoiceChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_chat, null, false, component);
  }

  public static VoiceChatBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from voice_chat, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceChatBinding)bind(component, view, R.layout.voice_chat);
  }
}
