/*
 * Concrete binding that shows a LikeViewModel as a like icon, a like count and a share label. The
 * model's likeCount, liked, badgeCount and iconState observables are registered as local fields 0
 * to 3. When one changes it sets its dirty bit, and because onFieldChange returns true, a rebind
 * follows. setModel marks every model-derived value dirty. executeBindings takes the bits under
 * the lock and re-registers and reads only the dirty observables. It then picks the pressed or
 * normal drawable from liked and writes each view only when a mask covering its inputs matches.
 */
package app.ui.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.LikeViewModel;
import rx.functions.Action1;

import com.melrovo.peace.R;

/**
 * Dirty bits: 0x1 likeCount, 0x2 liked, 0x4 badgeCount, 0x8 iconState, 0x10 variable, 0x20 all.
 * 0x40 and 0x80 are set only inside executeBindings.
 */
public class LikeAndShareBinding2 extends LikeAndShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider has no binding tag, so mapBindings finds it by this id and places it in slot
        // 5 of the six-slot array.
        sViewsWithIds.put(R.id.like_share_divider, 5);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    @NonNull
    private final ImageView mLikeIcon;

    @NonNull
    private final TextView mLikeCount;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it with
     * 0x20.
     */
    private long mDirtyFlags = -1;

    public LikeAndShareBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LikeAndShareBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 5 and 4 go to the superclass; slots 0, 2 and 3 are kept here. The count 4
        // matches the four updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 4, (LinearLayout) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        this.likeIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLikeIcon = (ImageView) bindings[2];
        this.mLikeIcon.setTag(null);
        this.mLikeCount = (TextView) bindings[3];
        this.mLikeCount.setTag(null);
        this.shareIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 matches notifyPropertyChanged(13) in setModel.
        if (13 == variableId) {
            setModel((LikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LikeViewModel model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each cast holds only while
        // slots 0 to 3 keep those observable types. An unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLikeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLiked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShareCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeLikeAnim((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLikeCount(ObservableInt likeCount, int fieldId) {
        // fieldId 0 is what ObservableInt and ObservableBoolean report from set. Returning true
        // makes the library request a rebind, and the bit tells executeBindings which views to
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiked(ObservableBoolean liked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareCount(ObservableInt shareCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeAnim(ObservableInt likeAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model even if setModel runs
        // meanwhile.
        LikeViewModel model = this.model;
        // These defaults are what the views get when the model or an observable is null: null
        // drawables and actions, counts of 0 shown as "0", and liked false.
        ObservableInt likeCount = null;
        Drawable likeIcon = null;
        ObservableBoolean liked = null;
        int likeAnimValue = 0;
        int likeCountValue = 0;
        ObservableInt shareCount = null;
        Action1<Void> shareCommand = null;
        Drawable likedIcon = null;
        ObservableInt likeAnim = null;
        String likeCountText = null;
        String shareCountText = null;
        Drawable unlikeIcon = null;
        Action1<Void> likeCommand = null;
        int shareCountValue = 0;
        boolean likedValue = false;

        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 is likeCount, variable or all.
                if ((dirtyFlags & 0x31L) != 0) {
                            if (model != null) {
                                    // read model.likeCount
                                    likeCount = model.likeCount;
                            }
                            // Registering even a null observable matters, because it drops the
                            // listener on the previous model's likeCount so an old model no longer
                            // triggers rebinds.
                            updateRegistration(0, likeCount);

                            if (likeCount != null) {
                                    // read model.likeCount.get()
                                    likeCountValue = likeCount.get();
                            }
                        // read String.valueOf(model.likeCount.get())
                        likeCountText = String.valueOf(likeCountValue);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                            if (model != null) {
                                    // read model.liked
                                    liked = model.liked;
                            }
                            updateRegistration(1, liked);

                            if (liked != null) {
                                    // read model.liked.get()
                                    likedValue = liked.get();
                            }
                    if((dirtyFlags & 0x32L) != 0) {
                        // Exactly one of 0x80 and 0x40 is added, so only the drawable the current
                        // state needs is fetched below. Example: liked becoming true turns 0x2
                        // into 0x82, which loads getPressedDrawable and skips getNormalDrawable.
                        if(likedValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                            if (model != null) {
                                    // read model.badgeCount
                                    shareCount = model.badgeCount;
                            }
                            updateRegistration(2, shareCount);

                            if (shareCount != null) {
                                    // read model.badgeCount.get()
                                    shareCountValue = shareCount.get();
                            }
                        // read String.valueOf(model.badgeCount.get())
                        shareCountText = String.valueOf(shareCountValue);
                }
            // The two click actions are plain fields, so they are reread only on a model change or
            // a full rebind, never when an observable fires.
            if ((dirtyFlags & 0x30L) != 0) {
                        if (model != null) {
                                // read model.resetClickAction
                                shareCommand = model.resetClickAction;
                                // read model.likeClickAction
                                likeCommand = model.likeClickAction;
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                            if (model != null) {
                                    // read model.iconState
                                    likeAnim = model.iconState;
                            }
                            updateRegistration(3, likeAnim);

                            if (likeAnim != null) {
                                    // read model.iconState.get()
                                    likeAnimValue = likeAnim.get();
                            }
                }
        }
            // These reads sit after the 0x3f block because they depend on the bits added there.
            if((dirtyFlags & 0x80L) != 0) {
                    if (model != null) {
                        // read model.getPressedDrawable()
                        likeIcon = model.getPressedDrawable();
                    }
            }
            if((dirtyFlags & 0x40L) != 0) {
                    if (model != null) {
                        // read model.getNormalDrawable()
                        unlikeIcon = model.getNormalDrawable();
                    }
            }

        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // The drawable not chosen stays null, and with no model both are null, so the icon
            // gets a null drawable.
            likedIcon = likedValue ? likeIcon : unlikeIcon;
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // With no model both actions are null when passed here.
                ViewBindings.setOnClickAction(this.likeIcon, likeCommand, false, 0L);
                ViewBindings.setOnClickAction(this.shareIcon, shareCommand, false, 0L);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.mLikeIcon, likedIcon);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Runs after setImageDrawable, so when both are dirty, as on a full rebind or
                // model change, the animation call sees the newly chosen drawable already set.
                ImageBindingAdapter.setLikeAnim(mLikeIcon, likeAnimValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.mLikeCount, likeCountText);
        }
        // Only the full-rebind bit covers this, so the typeface is set in the first pass and not
        // again on model or counter changes.
        if ((dirtyFlags & 0x20L) != 0) {
                this.mLikeCount.setTypeface(Typeface.DEFAULT);
                this.shareIcon.setTypeface(Typeface.DEFAULT);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // As with the like count, a null badgeCount shows as "0" because String.valueOf
                // gets the unboxed default.
                TextViewBindingAdapter.setText(this.shareIcon, shareCountText);
        }
    }
}
