/*
 * Declares the typed binding for the room_im_tool_bar_keyboard layout, holding an ImageView, a
 * LinearLayout area and an AppCompatEditText. One nullable EmojiInputViewModel variable is set
 * through an abstract setter that the concrete class implements and is read back through the
 * getter. The inflate and bind factories pass the layout id to ViewDataBinding, which creates the
 * concrete class for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.EmojiInputViewModel;

import com.melrovo.peace.R;

public abstract class RoomImToolBarKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBtnEmotions;

  @NonNull
  public final LinearLayout imKeyboardArea;

  @NonNull
  public final AppCompatEditText imMessageEdit;

  @Bindable
  protected EmojiInputViewModel mModel;

  /**
   * The subclass locates the views in the inflated tree; they are stored here as final references.
   */
  protected RoomImToolBarKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imBtnEmotions, LinearLayout imKeyboardArea,
      AppCompatEditText imMessageEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBtnEmotions = imBtnEmotions;
    this.imKeyboardArea = imKeyboardArea;
    this.imMessageEdit = imMessageEdit;
  }

  public abstract void setModel(@Nullable EmojiInputViewModel model);

  @Nullable
  public EmojiInputViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static RoomImToolBarKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomImToolBarKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated area is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static RoomImToolBarKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomImToolBarKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the area has no layout parameters until it is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_im_tool_bar_keyboard, null, false, component);
  }

  public static RoomImToolBarKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomImToolBarKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from room_im_tool_bar_keyboard.
    return (RoomImToolBarKeyboardBinding) ViewDataBinding.bind(component, view, R.layout.room_im_tool_bar_keyboard);
  }
}
