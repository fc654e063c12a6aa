/*
 * Holds the views and the bindable SettingsViewModel for the settings layout, exposing sixteen
 * views as non-null fields: six ImageViews, four ConstraintLayout rows, a toolbar view and five
 * TextViews. setModel is abstract, and getModel returns whatever model the field holds. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.settings, and bind wraps
 * a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView arrowVersionIcon;

  @androidx.annotation.NonNull
  public final ImageView contactUsIcon;

  @androidx.annotation.NonNull
  public final ImageView myLikesIcon;

  @androidx.annotation.NonNull
  public final ImageView privacyIcon;

  @androidx.annotation.NonNull
  public final ImageView versionIcon;

  @androidx.annotation.NonNull
  public final ImageView accompanyIcon;

  @androidx.annotation.NonNull
  public final ConstraintLayout contactUsLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout myLikesLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout privacyLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout versionLayout;

  /**
   * Typed as a plain View, so callers needing anything beyond View methods must cast it
   * themselves.
   */
  @androidx.annotation.NonNull
  public final View toolBar;

  @androidx.annotation.NonNull
  public final TextView about1Text;

  @androidx.annotation.NonNull
  public final TextView about2Text;

  @androidx.annotation.NonNull
  public final TextView contactUsText;

  @androidx.annotation.NonNull
  public final TextView currentVersionText;

  @androidx.annotation.NonNull
  public final TextView privacyText;

  /**
   * Null until a subclass assigns it in setModel; getModel returns it unchanged.
   */
  @androidx.databinding.Bindable
  protected SettingsViewModel model;

  /**
   * Sixteen views arrive positionally and are stored in the same order, so a subclass must pass
   * them in exactly this sequence. Many share a type, so a wrong order would still compile.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowVersionIcon, ImageView contactUsIcon, ImageView myLikesIcon,
      ImageView privacyIcon, ImageView versionIcon, ImageView accompanyIcon,
      ConstraintLayout contactUsLayout, ConstraintLayout myLikesLayout,
      ConstraintLayout privacyLayout, ConstraintLayout versionLayout, View toolBar,
      TextView about1Text, TextView about2Text, TextView contactUsText, TextView currentVersionText,
      TextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowVersionIcon = arrowVersionIcon;
    this.contactUsIcon = contactUsIcon;
    this.myLikesIcon = myLikesIcon;
    this.privacyIcon = privacyIcon;
    this.versionIcon = versionIcon;
    this.accompanyIcon = accompanyIcon;
    this.contactUsLayout = contactUsLayout;
    this.myLikesLayout = myLikesLayout;
    this.privacyLayout = privacyLayout;
    this.versionLayout = versionLayout;
    this.toolBar = toolBar;
    this.about1Text = about1Text;
    this.about2Text = about2Text;
    this.contactUsText = contactUsText;
    this.currentVersionText = currentVersionText;
    this.privacyText = privacyText;
  }

  /**
   * Left abstract, so the subclass decides how the model is stored and pushed into the views.
   */
  public abstract void setModel(@androidx.annotation.Nullable SettingsViewModel model);

  @androidx.annotation.Nullable
  public SettingsViewModel getModel() {
    return model;
  }

  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With attachToRoot false, the parent only lends its layout parameters, and the caller
    // attaches the returned root.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is used, so the returned root carries no parent-based layout parameters until it
    // is added to a container.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, null, false, component);
  }

  public static SettingsBinding bind(@androidx.annotation.NonNull View view) {
    // Delegates with the default component, so this is the usual entry point for a view already
    // inflated from R.layout.settings.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast succeeds only for a view whose layout is settings, since the binding class is
    // chosen from that layout id.
    return (SettingsBinding)ViewDataBinding.bind(component, view, R.layout.settings);
  }
}
