/*
 * Holds typed references to the views of the like_item_article layout, namely author, content and
 * title text, a title group, delete and icon images and the item container, plus the nested
 * binding for the item's time row and a bindable ContentRecordViewModel slot. The static inflate
 * and bind methods create or attach an instance through ViewDataBinding and return it cast to this
 * type. Subclasses implement setViewModel and bind the model's data to these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ContentRecordViewModel;

public abstract class LikeItemArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final LinearLayout articleTitleGroup;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ConstraintLayout itemGroup;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LikeItemTimeBinding likeTime;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected ContentRecordViewModel viewModel;

  protected LikeItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleAuthor, TextView articleContent, TextView articleTitle,
      LinearLayout articleTitleGroup, ImageView itemDelete, ConstraintLayout itemGroup,
      ImageView itemIcon, LikeItemTimeBinding likeTime) {
    // Each view argument is stored unchanged; likeTime is registered with setContainedBinding so
    // its pending bindings run as part of this binding's.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleAuthor = articleAuthor;
    this.articleContent = articleContent;
    this.articleTitle = articleTitle;
    this.articleTitleGroup = articleTitleGroup;
    this.itemDelete = itemDelete;
    this.itemGroup = itemGroup;
    this.itemIcon = itemIcon;
    this.likeTime = likeTime;
    setContainedBinding(this.likeTime);
  }

  public abstract void setViewModel(@Nullable ContentRecordViewModel viewModel);

  @Nullable
  public ContentRecordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LikeItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates with no parent, so the root is not
    // attached and its layout params from XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LikeItemArticleBinding>inflateInternal(inflater, com.melrovo.peace.R.layout.like_item_article, null, false, component);
  }

  @NonNull
  public static LikeItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root the parent's layout params without
    // adding it, as list items need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LikeItemArticleBinding>inflateInternal(inflater, com.melrovo.peace.R.layout.like_item_article, root, attachToRoot, component);
  }

  public static LikeItemArticleBinding bind(@NonNull View view) {
    // Meant for a view already inflated from like_item_article; the cast relies on the view's
    // layout matching.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikeItemArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LikeItemArticleBinding)bind(component, view, com.melrovo.peace.R.layout.like_item_article);
  }
}
