/*
 * Binds a PoetryContentViewModel to a scrollable screen with title, author and body text views, a
 * loading view and a like-and-share panel; the last two come from included layouts. setPoetry and
 * seven observable callbacks set bits in mDirtyFlags. executeBindings clears those bits and, for
 * each group that was set, re-reads the matching observable on poetry, re-registers a listener and
 * writes the value into a view or an included binding. The two included bindings are kept in step
 * with the parent: invalidation, pending checks, the lifecycle owner and binding passes are all
 * forwarded to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melrovo.peace.R;

import app.binding.adapters.ViewBindings;
import app.viewmodel.LikeViewModel;
import app.viewmodel.PoetryContentViewModel;

public class PoetryBinding extends FragmentPoetryBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 is the number of binding slots. Inside the view at slot 1, the like_and_share layout
        // fills slot 5 and content_loading_view fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1
            , new String[] {"like_and_share", "content_loading_view"}
            , new int[] {5, 6}
            , new int[] {R.layout.like_and_share, R.layout.content_loading_view});
        sViewsWithIds = new SparseIntArray();
        // poetry_group is found by its id and placed in slot 7.
        sViewsWithIds.put(R.id.poetry_group, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final ScrollView mboundView0;
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView1;

    public PoetryBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills an 8-entry array: slot 0 is the root ScrollView, 1 the
        // ConstraintLayout holding the includes, 2 to 4 the text views, 5 and 6 the included
        // bindings, and 7 poetry_group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PoetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, matching localFieldIds 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (LikeAndShareBinding) bindings[5]
            , (LoadingViewBinding) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.poetryAuthor.setTag(null);
        this.poetryContent.setTag(null);
        this.poetryTitle.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial mDirtyFlags with 0x100. The field initialiser has
        // already run by this point, because initialisers run right after super() returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 lies in every group mask, so one pass rewrites every view. It also
                // applies setOverScroll, which no other bit triggers.
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated separately
        // or their views stay unchanged.
        likeAndShare.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in a child makes the parent report pending too, so a caller flushing this
        // binding knows the includes still need a pass.
        if (likeAndShare.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25, the id setPoetry reports, is recognised; other ids return false.
        if (25 == variableId) {
            setPoetry((PoetryContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPoetry(@androidx.annotation.Nullable PoetryContentViewModel Poetry) {
        this.poetry = Poetry;
        synchronized(this) {
            // Bit 0x80 is in every group mask, so replacing the model re-reads all five
            // observables on it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that both included bindings use the same lifecycle owner as the parent.
        likeAndShare.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slot: 1 titleText, 2 loading, 3 authorText,
        // 5 viewModel and 6 bodyText. Cases 0 and 4 expect the included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLikeAndShare((LikeAndShareBinding) object, fieldId);
            case 1 :
                return onChangePoetryTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeLoadingData((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePoetryAuthor((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeContentLoading((LoadingViewBinding) object, fieldId);
            case 5 :
                return onChangeLikeAndShareModel((ObservableField<LikeViewModel>) object, fieldId);
            case 6 :
                return onChangePoetryBody((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLikeAndShare(LikeAndShareBinding LikeAndShare, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Bits 0x1 and 0x10 appear in none of the masks
        // executeBindings tests, so they only keep hasPendingBindings true until the next pass
        // clears them.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoetryTitle(ObservableField<String> PoetryTitle, int fieldId) {
        // Bit 0x2 belongs to mask 0x182, so only the title text and its visibility are redone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingData(ObservableBoolean LoadingData, int fieldId) {
        // Bit 0x4 selects mask 0x184, the loading flag pushed into loadingView.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoetryAuthor(ObservableField<String> PoetryAuthor, int fieldId) {
        // Bit 0x8 selects mask 0x188, the author text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentLoading(LoadingViewBinding ContentLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeAndShareModel(ObservableField<LikeViewModel> LikeAndShareModel, int fieldId) {
        // Bit 0x20 selects mask 0x1a0, which hands the current LikeViewModel to likeAndShare.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoetryBody(ObservableField<String> PoetryBody, int fieldId) {
        // Bit 0x40 selects mask 0x1c0, the body text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> PoetryTitle = null;
        ObservableBoolean LoadingData = null;
        boolean dataBinder0 = false;
        LikeViewModel LikeAndSharegetModel = null;
        ObservableField<String> PoetryAuthor = null;
        int Titlevalandroid = 0;
        int titleVisibility = 0;
        String authorgetval = null;
        ObservableField<LikeViewModel> PoetryLikeAndShare = null;
        String titleText = null;
        PoetryContentViewModel poetry = this.poetry;
        String poetryBodyBody = null;
        String Titlegetval = null;
        ObservableField<String> PoetryBody = null;
        String Titlegetvalandroid = null;

        // 0x1ee is the union of the five group masks 0x182, 0x184, 0x188, 0x1a0 and 0x1c0. If only
        // bits 0x1 or 0x10 are set, nothing is read.
        if ((dirtyFlags & 0x1eeL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                if (poetry != null) {
                    PoetryTitle = poetry.titleText;
                }
                // Registering even a null field drops the listener left on a previous model's
                // titleText.
                updateRegistration(1, PoetryTitle);
                if (PoetryTitle != null) {
                    Titlegetval = PoetryTitle.get();
                }
                if (Titlegetval != null) {
                    Titlevalandroid = Titlegetval.length();
                }
                // Example: a title of length 6 is passed as the single argument to the bookName
                // format, and the view is VISIBLE. A null or empty title gives length 0 and the
                // view is GONE, though the formatted text is still set.
                Titlegetvalandroid = poetryTitle.getResources().getString(R.string.bookName);
                Object[] viewandroidgetValuesval = new Object[1];
                viewandroidgetValuesval[0] = Titlegetval;
                titleText = String.format(Titlegetvalandroid, viewandroidgetValuesval);
                boolean titleNotEmpty = Titlevalandroid > 0;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (titleNotEmpty) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                titleVisibility = ((titleNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (poetry != null) {
                    LoadingData = poetry.loading;
                }
                updateRegistration(2, LoadingData);
                if (LoadingData != null) {
                    // A null model or a null loading field leaves dataBinder0 false, so
                    // setShowLoading receives false.
                    dataBinder0 = LoadingData.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (poetry != null) {
                    PoetryAuthor = poetry.authorText;
                }
                updateRegistration(3, PoetryAuthor);
                if (PoetryAuthor != null) {
                    authorgetval = PoetryAuthor.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (poetry != null) {
                    PoetryLikeAndShare = poetry.viewModel;
                }
                updateRegistration(5, PoetryLikeAndShare);
                if (PoetryLikeAndShare != null) {
                    // A null LikeViewModel is passed on unchanged to likeAndShare.setModel.
                    LikeAndSharegetModel = PoetryLikeAndShare.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (poetry != null) {
                    PoetryBody = poetry.bodyText;
                }
                updateRegistration(6, PoetryBody);
                if (PoetryBody != null) {
                    poetryBodyBody = PoetryBody.get();
                }
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.likeAndShare.setModel(LikeAndSharegetModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.loadingView.setShowLoading(dataBinder0);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only when bit 0x100 is set, that is, after invalidateAll or on the first pass.
            ViewBindings.setOverScroll(this.mboundView0, true);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.poetryAuthor, authorgetval);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.poetryContent, poetryBodyBody);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.poetryTitle, titleText);
            // Text and visibility share mask 0x182, so they always change together.
            this.poetryTitle.setVisibility(titleVisibility);
        }
        // The children run after the parent, so the model and loading flag just pushed into them
        // take effect in this same pass.
        executeBindingsOn(likeAndShare);
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): likeAndShare
        flag 1 (0x2L): poetry.titleText
        flag 2 (0x4L): poetry.loading
        flag 3 (0x8L): poetry.authorText
        flag 4 (0x10L): loadingView
        flag 5 (0x20L): poetry.viewModel
        flag 6 (0x40L): poetry.bodyText
        flag 7 (0x80L): poetry
        flag 8 (0x100L): null
    flag mapping end*/
}
