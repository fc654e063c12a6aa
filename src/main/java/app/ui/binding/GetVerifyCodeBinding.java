/*
 * Declares the views of the get_verify_code layout and the bindable VerifyCodeViewModel slot,
 * along with static factories that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins hand the layout id to
 * ViewDataBinding and cast the result. setVerifyCode is left to a subclass, which fills the field
 * that getVerifyCode returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.VerifyCodeViewModel;

public abstract class GetVerifyCodeBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final View inputPhone;

  @androidx.annotation.NonNull
  public final EditText inputVerifyCode;

  @androidx.annotation.NonNull
  public final TextView resendCode;

  @androidx.annotation.NonNull
  public final Button sendVerifyCode;

  @androidx.annotation.NonNull
  public final View toolBar;

  @androidx.annotation.NonNull
  public final TextView verifyCodePhone;

  @androidx.annotation.NonNull
  public final TextView verifyCodeTitle;

  /**
   * This stays null until setVerifyCode runs, so getVerifyCode may return null.
   */
  @Bindable
  protected VerifyCodeViewModel verifyCode;

  /**
   * The parameters follow the order in which the subclass passes them. Each is stored once in a
   * final field, with inputPhoneDrawable going to inputPhone.
   */
  protected GetVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inputPhoneDrawable, EditText inputVerifyCode, TextView resendCode, Button sendVerifyCode,
      View toolBar, TextView verifyCodePhone, TextView verifyCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputPhone = inputPhoneDrawable;
    this.inputVerifyCode = inputVerifyCode;
    this.resendCode = resendCode;
    this.sendVerifyCode = sendVerifyCode;
    this.toolBar = toolBar;
    this.verifyCodePhone = verifyCodePhone;
    this.verifyCodeTitle = verifyCodeTitle;
  }

  public abstract void setVerifyCode(@androidx.annotation.Nullable VerifyCodeViewModel verifyCode);

  @androidx.annotation.Nullable
  public VerifyCodeViewModel getVerifyCode() {
    return verifyCode;
  }

  @androidx.annotation.NonNull
  public static GetVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload below, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static GetVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return (GetVerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.get_verify_code, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static GetVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static GetVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so attaching the view is left to the caller.
    return (GetVerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.get_verify_code, null, false, component);
  }

  public static GetVerifyCodeBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetVerifyCodeBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view already inflated from get_verify_code instead of inflating a new one.
    return (GetVerifyCodeBinding)bind(component, view, R.layout.get_verify_code);
  }
}
