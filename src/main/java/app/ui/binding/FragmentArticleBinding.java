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

import com.melrovo.peace.R;

import app.viewmodel.ArticleShareViewModel;

/**
 * 文章展示fragment的binding
 */
public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleAuthor;
  @NonNull
  public final TextView articleContent;
  @NonNull
  public final ConstraintLayout articleGroup;
  @NonNull
  public final ImageView articleImage;
  @NonNull
  public final TextView articleTitle;
  /**
   * Bindings for the included layouts; the subclass forwards invalidation, pending checks and the
   * lifecycle owner to them.
   */
  @NonNull
  public final LikeAndShareBinding likeAndShare;
  @NonNull
  public final LoadingViewBinding loadingView;
  /**
   * Bound variable, set through setArticle in the subclass. A null article leaves every bound text
   * empty and hides the image.
   */
  @Bindable
  protected ArticleShareViewModel article;

  /**
   * The subclass passes 8 for _localFieldCount: one slot per watched observable, including the two
   * included bindings.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleAuthor, TextView articleContent, ConstraintLayout articleGroup,
      ImageView articleImage, TextView articleTitle, LikeAndShareBinding likeAndShare,
      LoadingViewBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleAuthor = articleAuthor;
    this.articleContent = articleContent;
    this.articleGroup = articleGroup;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.likeAndShare = likeAndShare;
    // Marks the included binding as contained, so a rebind it requests is carried out by this
    // parent rather than on its own. Each call follows its field assignment because it reads the
    // field.
    setContainedBinding(this.likeAndShare);
    this.loadingView = loadingView;
    setContainedBinding(this.loadingView);
  }

  public abstract void setArticle(@Nullable ArticleShareViewModel article);

  @Nullable
  public ArticleShareViewModel getArticle() {
    return article;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, so application-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All variants resolve fragment_article; the cast holds because that layout maps to this
    // binding type.
    return (FragmentArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params on the XML root are not applied until the view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_article.
   */
  public static FragmentArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArticleBinding)bind(component, view, R.layout.fragment_article);
  }
}
