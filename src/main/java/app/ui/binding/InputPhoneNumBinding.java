/*
 * Declares the typed binding for the input_phone_num layout, holding references to its seven
 * views, including the edit field and the send button. One nullable variable, a
 * PhoneInputViewModel held as phoneNum, is set through an abstract setter that the concrete class
 * implements and is read back through its getter. The inflate and bind factories hand the layout
 * id to ViewDataBinding, which builds the concrete class for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PhoneInputViewModel;

import com.melrovo.peace.R;

public abstract class InputPhoneNumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final View inputPhoneDrawable;

  @NonNull
  public final EditText inputPhoneEdit;

  @NonNull
  public final TextView inputPhoneHint;

  @NonNull
  public final TextView inputPhoneTitle;

  @NonNull
  public final Button sendVerifyCode;

  @NonNull
  public final View toolBar;

  @Bindable
  protected PhoneInputViewModel mPhoneNum;

  /**
   * Views arrive already found in the inflated tree; inputPhoneDrawable and toolBar are typed only
   * as View.
   */
  protected InputPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearInput, View inputPhoneDrawable, EditText inputPhoneEdit,
      TextView inputPhoneHint, TextView inputPhoneTitle, Button sendVerifyCode, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearInput = clearInput;
    this.inputPhoneDrawable = inputPhoneDrawable;
    this.inputPhoneEdit = inputPhoneEdit;
    this.inputPhoneHint = inputPhoneHint;
    this.inputPhoneTitle = inputPhoneTitle;
    this.sendVerifyCode = sendVerifyCode;
    this.toolBar = toolBar;
  }

  public abstract void setPhoneNum(@Nullable PhoneInputViewModel phoneNum);

  @Nullable
  public PhoneInputViewModel getPhoneNum() {
    return mPhoneNum;
  }

  @NonNull
  public static InputPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the screen is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.input_phone_num, root, attachToRoot, component);
  }

  @NonNull
  public static InputPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.input_phone_num, null, false, component);
  }

  public static InputPhoneNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputPhoneNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from input_phone_num.
    return (InputPhoneNumBinding) ViewDataBinding.bind(component, view, R.layout.input_phone_num);
  }
}
