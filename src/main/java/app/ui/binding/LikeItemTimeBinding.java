/*
 * Abstract binding for the like_item_time layout, exposing its single TextViewDrawable and a
 * bindable ViewStateModel named likeTime. Every static factory ends in ViewDataBinding with
 * R.layout.like_item_time; the overloads without a component substitute DataBindingUtil's default
 * one. Writing likeTime into the view is left to the subclass's setLikeTime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.TextViewDrawable;

import app.viewmodel.ViewStateModel;

public abstract class LikeItemTimeBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextViewDrawable likeTimeView;

  /**
   * Protected so that the subclass's setter can store it. getLikeTime returns null until a model
   * has been set.
   */
  @Bindable
  protected ViewStateModel likeTime;

  protected LikeItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewDrawable likeTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeTimeView = likeTimeView;
  }

  @androidx.annotation.Nullable
  public ViewStateModel getLikeTime() {
    return likeTime;
  }

  /**
   * Abstract: the subclass is responsible for recording the change and scheduling a rebind.
   */
  public abstract void setLikeTime(@androidx.annotation.Nullable ViewStateModel likeTime);

  @androidx.annotation.NonNull
  public static LikeItemTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LikeItemTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The root argument supplies layout params. The new tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.like_item_time, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static LikeItemTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static LikeItemTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent and no attachment: the caller adds the returned root to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.like_item_time, null, false, component);
  }

  public static LikeItemTimeBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikeItemTimeBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Attaches to an already inflated like_item_time view tree instead of inflating a new one.
    return (LikeItemTimeBinding)ViewDataBinding.bind(component, view, R.layout.like_item_time);
  }
}
