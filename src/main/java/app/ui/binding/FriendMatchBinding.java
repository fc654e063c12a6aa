/*
 * Abstract binding for the friend_match layout. It holds eight views: three TextViewDrawable
 * views, three TextViews, a ParticleSystemView and a RoundedImageView, plus a bindable
 * FriendCallPresenter model. Static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component. They then defer to the overloads that take one, which
 * inflate or bind R.layout.friend_match through ViewDataBinding. setModel is left to the concrete
 * subclass, so how the presenter drives these views is decided there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.dalvatra.lib.widget.TextViewDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import app.match.call.FriendCallPresenter;

public abstract class FriendMatchBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextViewDrawable acceptCall;

  @androidx.annotation.NonNull
  public final TextViewDrawable cancelCall;

  @androidx.annotation.NonNull
  public final TextView friendMatchHint;

  @androidx.annotation.NonNull
  public final TextViewDrawable hangupCall;

  @androidx.annotation.NonNull
  public final TextView netWorkDisable;

  @androidx.annotation.NonNull
  public final ParticleSystemView particleView;

  @androidx.annotation.NonNull
  public final RoundedImageView userHeader;

  @androidx.annotation.NonNull
  public final TextView userName;

  /**
   * Protected so that the subclass's setModel can store the presenter. getModel only reads it back
   * and returns null until a presenter has been stored.
   */
  @Bindable
  protected FriendCallPresenter model;

  /**
   * Receives the eight views the subclass located in the layout. All of them are final, so each
   * reference is fixed once the binding exists.
   */
  protected FriendMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewDrawable acceptCall, TextViewDrawable cancelCall, TextView friendMatchHint,
      TextViewDrawable hangupCall, TextView netWorkDisable, ParticleSystemView particleView,
      RoundedImageView userHeader, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCall = acceptCall;
    this.cancelCall = cancelCall;
    this.friendMatchHint = friendMatchHint;
    this.hangupCall = hangupCall;
    this.netWorkDisable = netWorkDisable;
    this.particleView = particleView;
    this.userHeader = userHeader;
    this.userName = userName;
  }

  @androidx.annotation.Nullable
  public FriendCallPresenter getModel() {
    return model;
  }

  /**
   * Abstract: the subclass decides whether storing a presenter marks fields dirty and schedules a
   * rebind.
   */
  public abstract void setModel(@androidx.annotation.Nullable FriendCallPresenter model);

  @androidx.annotation.NonNull
  public static FriendMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form: identical to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FriendMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // If root is given, it supplies layout params for the inflated root view. It receives the
    // inflated root view only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_match, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static FriendMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FriendMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent and the caller
    // must place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_match, null, false, component);
  }

  public static FriendMatchBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendMatchBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view that was already inflated from friend_match, rather than creating a new one.
    return (FriendMatchBinding)ViewDataBinding.bind(component, view, R.layout.friend_match);
  }
}
