/*
 * Exposes the views of the activity_privacy_setting layout, namely two ConstraintLayout rows with
 * their images, a toolbar view and three text views, plus a bindable PrivacySettingViewModel. The
 * static inflate and bind methods create or attach an instance for that layout through
 * ViewDataBinding and return it cast to this type. PrivacySettingBindingImpl fills these fields
 * from the inflated views and implements setViewModel to wire the two rows to the model's click
 * actions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PrivacySettingViewModel;

public abstract class PrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final ConstraintLayout layoutPrivacyPolicy;

  @NonNull
  public final ConstraintLayout layoutUserAgreement;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvAbout1;

  @NonNull
  public final TextView tvAbout2;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected PrivacySettingViewModel viewModel;

  protected PrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPrivacyPolicy, ImageView ivUserAgreement, ConstraintLayout layoutPrivacyPolicy,
      ConstraintLayout layoutUserAgreement, View toolBar, TextView tvAbout1, TextView tvAbout2,
      TextView tvPrivacy) {
    // Stores the views in the order received; with no nested bindings, nothing is registered as
    // contained.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivUserAgreement = ivUserAgreement;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutUserAgreement = layoutUserAgreement;
    this.toolBar = toolBar;
    this.tvAbout1 = tvAbout1;
    this.tvAbout2 = tvAbout2;
    this.tvPrivacy = tvPrivacy;
  }

  public abstract void setViewModel(@Nullable PrivacySettingViewModel viewModel);

  @Nullable
  public PrivacySettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates with no parent, so the root is not
    // attached and its layout params from XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacySettingBinding>inflateInternal(inflater, com.melrovo.peace.R.layout.activity_privacy_setting, null, false, component);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root that parent's layout params without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacySettingBinding>inflateInternal(inflater, com.melrovo.peace.R.layout.activity_privacy_setting, root, attachToRoot, component);
  }

  public static PrivacySettingBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_privacy_setting; the cast relies on the
    // view's layout matching.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacySettingBinding)bind(component, view, com.melrovo.peace.R.layout.activity_privacy_setting);
  }
}
