/*
 * Binds an ArticleShareViewModel to the article fragment layout: title, author and body text, an
 * image, and two included child bindings for like/share and loading. Setting the article, or any
 * change to one of its observable fields, sets a bit in the shared mDirtyFlags word while holding
 * the object lock, and then schedules a rebind. executeBindings takes that word, clears it, and
 * refreshes only the views whose bits are set. Child bindings are invalidated, queried for pending
 * work and executed along with this one.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melrovo.peace.R;

import app.binding.ImageBindingAdapter;
import app.viewmodel.ArticleShareViewModel;
import app.viewmodel.LikeViewModel;
import app.binding.adapters.ViewBindings;

public class ArticleFragmentBindingImpl extends FragmentArticleBinding {
  /**
   * Maps the two included layouts into the bindings array of 9 slots; slot 1, the inner
   * ConstraintLayout, hosts like_and_share at slot 6 and content_loading_view at slot 7.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Views with an id but no binding expression; article_group lands in slot 8 of the bindings
   * array.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(9);
    includes.setIncludes(1, new String[]{"like_and_share", "content_loading_view"}, new int[]{6, 7}, new int[]{R.layout.like_and_share, R.layout.content_loading_view});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.article_group, 8);
  }

  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;
  /**
   * Bit per source: 0x1 like/share child, 0x2 body, 0x4 loading, 0x8 title, 0x10 author, 0x20
   * loading child, 0x40 image, 0x80 viewModel, 0x100 the article variable, 0x200 full refresh;
   * starts all-ones so the first pass sees everything dirty.
   */
  private long mDirtyFlags = -1L;

  public ArticleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated view tree and fills the 9-slot array that the private
    // constructor casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private ArticleFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 passed here is the number of observable slots, matching localFieldId 0 to 7 in
    // onFieldChange.
    super(bindingComponent, root, 8
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (LikeAndShareBinding) bindings[6]
        , (LoadingViewBinding) bindings[7]);
    // Clearing the tags that mapBindings used to locate views leaves them free for other use.
    this.articleAuthor.setTag(null);
    this.articleContent.setTag(null);
    this.articleImage.setTag(null);
    this.articleTitle.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to fill every view, even before any article is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x200 lies inside every mask that executeBindings checks, so this
      // one bit alone refreshes every view.
      mDirtyFlags = 0x200L;
    }
    // Child bindings keep their own dirty state, so they must be invalidated separately.
    likeAndShare.invalidateAll();
    loadingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The own flags are checked first under the lock; children are then asked outside it.
    if (likeAndShare.hasPendingBindings()) {
      return true;
    }
    if (loadingView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id other than 33 is rejected with false, so the caller can try another binding.
    boolean variableSet = true;
    // 33: variable id of "article"
    if (33 == variableId) {
      setArticle((ArticleShareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setArticle(@Nullable ArticleShareViewModel Article) {
    this.article = Article;
    synchronized (this) {
      // 0x100 is in every field mask, so a new article re-reads all of its observables and
      // re-registers listeners on them.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    likeAndShare.setLifecycleOwner(lifecycleOwner);
    loadingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings (1 to 4, 6, 7);
    // slots 0 and 5 are the contained child bindings.
    switch (localFieldId) {
      case 0:
        return onChangeLikeAndShare((LikeAndShareBinding) object, fieldId);
      case 1:
        return onChangeArticleContent((ObservableField<String>) object, fieldId);
      case 2:
        return onChangeArticleLoadingData((ObservableBoolean) object, fieldId);
      case 3:
        return onChangeArticleTitle((ObservableField<String>) object, fieldId);
      case 4:
        return onChangeArticleAuthor((ObservableField<String>) object, fieldId);
      case 5:
        return onChangeLoadingView((LoadingViewBinding) object, fieldId);
      case 6:
        return onChangeArticleImage((ObservableField<String>) object, fieldId);
      case 7:
        return onChangeArticleLikeAndShare((ObservableField<LikeViewModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLikeAndShare(LikeAndShareBinding likeAndShare, int fieldId) {
    // Only fieldId 0, a whole-object change, marks the slot dirty; other property ids return false
    // and trigger no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleContent(ObservableField<String> articleContent, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleLoadingData(ObservableBoolean articleLoadingData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleTitle(ObservableField<String> articleTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleAuthor(ObservableField<String> articleAuthor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingView(LoadingViewBinding loadingView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleImage(ObservableField<String> articleImage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticleLikeAndShare(ObservableField<LikeViewModel> articleLikeAndShare,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and reset under the lock, so a change that arrives during this pass sets
    // fresh bits for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.viewmodel.LikeViewModel articleLikeAndShareGet = null;
    int articleImageViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean articleLoadingData = null;
    androidx.databinding.ObservableField<java.lang.String> articleContent = null;
    java.lang.String articleTitleGet = null;
    app.viewmodel.ArticleShareViewModel article = this.article;
    androidx.databinding.ObservableField<java.lang.String> articleAuthor = null;
    java.lang.String articleAuthorGet = null;
    boolean articleLoadingDataGet = false;
    java.lang.String articleContentGet = null;
    androidx.databinding.ObservableField<java.lang.String> articleTitle = null;
    androidx.databinding.ObservableField<java.lang.String> articleImage = null;
    int articleMusic = 0;
    java.lang.String articleImageGet = null;
    androidx.databinding.ObservableField<app.viewmodel.LikeViewModel> articleLikeAndShare = null;

    // 0x3de is every bit except the two child-binding bits 0x1 and 0x20, whose changes need no
    // reads from the article.
    if ((dirtyFlags & 0x3deL) != 0) {


      // Each block tests its own field bit plus 0x100 and 0x200; for example, a body change sets
      // 0x2, which matches 0x302 and re-reads only the body text.
      if ((dirtyFlags & 0x302L) != 0) {

        if (article != null) {
          // read article.body
          articleContent = article.body;
        }
        // Registers a listener for slot 1 even when articleContent is null; a null argument drops
        // the listener left over from a previous article.
        updateRegistration(1, articleContent);


        if (articleContent != null) {
          // read article.body.get()
          articleContentGet = articleContent.get();
        }
      }
      if ((dirtyFlags & 0x304L) != 0) {

        if (article != null) {
          // read article.loading
          articleLoadingData = article.loading;
        }
        updateRegistration(2, articleLoadingData);


        if (articleLoadingData != null) {
          // read article.loading.get()
          articleLoadingDataGet = articleLoadingData.get();
        }
      }
      if ((dirtyFlags & 0x308L) != 0) {

        if (article != null) {
          // read article.title
          articleTitle = article.title;
        }
        updateRegistration(3, articleTitle);


        if (articleTitle != null) {
          // read article.title.get()
          articleTitleGet = articleTitle.get();
        }
      }
      if ((dirtyFlags & 0x310L) != 0) {

        if (article != null) {
          // read article.author
          articleAuthor = article.author;
        }
        updateRegistration(4, articleAuthor);


        if (articleAuthor != null) {
          // read article.author.get()
          articleAuthorGet = articleAuthor.get();
        }
      }
      if ((dirtyFlags & 0x340L) != 0) {

        // The placeholder drawable is picked only when an article exists; otherwise loadImage gets
        // 0.
        if (article != null) {
          // read article.image
          articleImage = article.image;
          // read image_hold
          articleMusic = R.drawable.image_hold;
        }
        updateRegistration(6, articleImage);


        if (articleImage != null) {
          // read article.image.get()
          articleImageGet = articleImage.get();
        }

        // A null or empty image string hides the view: image "" makes isEmpty true and gives
        // View.GONE, while any non-empty URL gives View.VISIBLE.
        boolean articleImageJavaLangStringNull = false;
        // read TextUtils.isEmpty(article.image)
        articleImageJavaLangStringNull = TextUtils.isEmpty(articleImageGet);
        if ((dirtyFlags & 0x340L) != 0) {
          if (articleImageJavaLangStringNull) {
            // 0x800 and 0x400 are set only on the local copy and record which branch was taken; no
            // later test in this pass reads them.
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x400L;
          }
        }


        // read TextUtils.isEmpty(article.image) ? GONE : VISIBLE
        articleImageViewVISIBLEViewGONE = articleImageJavaLangStringNull ? View.GONE : View.VISIBLE;
      }
      // When there is no article, articleLikeAndShareGet stays null and the child gets a null
      // model.
      if ((dirtyFlags & 0x380L) != 0) {

        if (article != null) {
          // read article.viewModel
          articleLikeAndShare = article.viewModel;
        }
        updateRegistration(7, articleLikeAndShare);


        if (articleLikeAndShare != null) {
          // read article.viewModel.get()
          articleLikeAndShareGet = articleLikeAndShare.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x310L) != 0) {

      // View writes happen only after all reads are done, each guarded by the same mask used when
      // its value was read.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleAuthor, articleAuthorGet);
    }
    if ((dirtyFlags & 0x302L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleContent, articleContentGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {

      this.articleImage.setVisibility(articleImageViewVISIBLEViewGONE);
      // Visibility is set before the load, so an empty image string leaves a hidden view that
      // still receives the placeholder.
      ImageBindingAdapter.loadImage(this.articleImage, articleImageGet, articleMusic);
    }
    if ((dirtyFlags & 0x308L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle, articleTitleGet);
    }
    if ((dirtyFlags & 0x380L) != 0) {

      // Passing the model to the child only marks it dirty; the child's views update in
      // executeBindingsOn below.
      this.likeAndShare.setModel(articleLikeAndShareGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {

      // The ObservableBoolean defaults to false when the article or its loading field is null, so
      // the loading indicator is switched off.
      this.loadingView.setShowLoading(articleLoadingDataGet);
    }
    // Over-scroll is applied only on a full refresh (invalidateAll or first bind), not on single
    // field changes.
    if ((dirtyFlags & 0x200L) != 0) {

      ViewBindings.setOverScroll(this.mboundView0, true);
    }
    // Runs the children last so that setModel and setShowLoading from this pass are already
    // applied.
    executeBindingsOn(likeAndShare);
    executeBindingsOn(loadingView);
  }
}
