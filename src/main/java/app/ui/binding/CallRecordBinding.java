/*
 * Holds the views and the bindable VoiceChatRecordViewModel for the item_call_record layout, with
 * non-null references to its five views so callers reach them without looking them up. setModel is
 * left abstract, so a subclass stores the model and turns it into view updates. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_call_record, and every bind
 * overload ends in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.viewmodel.VoiceChatRecordViewModel;

public abstract class CallRecordBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final Button addFriendBtn;

  @androidx.annotation.NonNull
  public final TextView callDurationText;

  @androidx.annotation.NonNull
  public final RoundedImageView headerImage;

  @androidx.annotation.NonNull
  public final TextView nickNameText;

  @androidx.annotation.NonNull
  public final Button reportBtn;

  /**
   * Last model handed to setModel, returned as is by getModel; it stays null until setModel runs.
   */
  @androidx.databinding.Bindable
  protected VoiceChatRecordViewModel model;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change listeners.
   * The views must arrive in this exact parameter order because a subclass passes them
   * positionally from an array.
   */
  protected CallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addFriendBtn, TextView callDurationText, RoundedImageView headerImage,
      TextView nickNameText, Button reportBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendBtn = addFriendBtn;
    this.callDurationText = callDurationText;
    this.headerImage = headerImage;
    this.nickNameText = nickNameText;
    this.reportBtn = reportBtn;
  }

  public abstract void setModel(@androidx.annotation.Nullable VoiceChatRecordViewModel model);

  @androidx.annotation.Nullable
  public VoiceChatRecordViewModel getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<CallRecordBinding>inflateInternal(inflater, R.layout.item_call_record, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CallRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is given, so the root view is created detached and carries no parent-derived
    // layout parameters.
    return ViewDataBinding.<CallRecordBinding>inflateInternal(inflater, R.layout.item_call_record, null, false, component);
  }

  public static CallRecordBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallRecordBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when the view's layout is item_call_record, since the binding class is
    // chosen from that layout id.
    return (CallRecordBinding)ViewDataBinding.bind(component, view, R.layout.item_call_record);
  }
}
