package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectableItemViewModel;

/**
 * Base for bindings of layout_header_image. It exposes the headerImage view and the model variable
 * that subclasses bind.
 */
public abstract class HeaderImageBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView headerImage;
  // variables
  @Bindable
  protected SelectableItemViewModel model;
  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected HeaderImageBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     com.makeramen.roundedimageview.RoundedImageView headerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
  }
  /**
   * Implementations store the model and then schedule a rebind, as ImageItemBinding does. Storing
   * the field alone updates no view.
   */
  public abstract void setModel(@Nullable SelectableItemViewModel Model);
  @Nullable
  public SelectableItemViewModel getModel() {
    return model;
  }
  /**
 * Inflates the layout and binds it.
 *
 * @param inflater The LayoutInflater to be used to inflate views within this Binding.
 * @return The generated Binding.
 */

  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater,
      DataBindingUtil.getDefaultComponent());
  }
  /**
 * Inflates the layout and binds it.
 *
 * @param inflater The LayoutInflater to be used to inflate views within this Binding.
 * @param bindingComponent The bindingComponent to be used with this Binding.
 * @return The generated Binding.
 */

  @Deprecated
  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                                     @Nullable Object bindingComponent) {
    // With a null parent and false, the view is created detached and gets no layout params from a
    // parent.
    return (HeaderImageBinding) ViewDataBinding.inflateInternal(inflater, com.melrovo.peace.R.layout.layout_header_image, null, false,
      bindingComponent);
  }
  /**
 * Inflates the layout and binds it.
 *
 * @param inflater The LayoutInflater to be used to inflate views within this Binding.
 * @param root The viewGroup for this Binding to be placed in.
 * @param attachToRoot Whether the inflated view is attached to root.
 * @return The generated Binding.
 */

  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                                     @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot,
      DataBindingUtil.getDefaultComponent());
  }
  /**
 * Inflates the layout and binds it.
 *
 * @param inflater The LayoutInflater to be used to inflate views within this Binding.
 * @param root The viewGroup for this Binding to be placed in.
 * @param attachToRoot Whether the inflated view is attached to root.
 * @param bindingComponent The bindingComponent to be used with this Binding.
 * @return The generated Binding.
 */

  @Deprecated
  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                                     @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, root must be non-null to receive the view.
    return (HeaderImageBinding) ViewDataBinding.inflateInternal(inflater, com.melrovo.peace.R.layout.layout_header_image, root, attachToRoot,
      bindingComponent);
  }
  /**
 * Binds an already inflated view.
 *
 * @param view The view to be bound.
 * @return The generated Binding.
 */

  public static HeaderImageBinding bind(@NonNull View view) {
    return bind(view,
      DataBindingUtil.getDefaultComponent());
  }
  /**
 * Binds an already inflated view.
 *
 * @param view The view to be bound.
 * @param bindingComponent The bindingComponent to be used with this Binding.
 * @return The generated Binding.
 */

  @Deprecated
  public static HeaderImageBinding bind(@NonNull View view,
                                                                                     @Nullable Object bindingComponent) {
    // The layout id decides which binding class is created, so the view must have been inflated
    // from layout_header_image.
    return (HeaderImageBinding)ViewDataBinding.bind(bindingComponent, view, com.melrovo.peace.R.layout.layout_header_image);
  }
}
