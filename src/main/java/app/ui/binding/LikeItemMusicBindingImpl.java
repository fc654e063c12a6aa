/*
 * Concrete binding that turns a ContentViewModel2 into the state of a liked-music row. A bit mask
 * in mDirtyFlags records what changed: setMusicItem, invalidateAll and the five field-change
 * callbacks each set one bit. executeBindings snapshots and clears the mask, re-reads only the
 * fields whose bits are set and re-registers observers on them. It then pushes text, image, click
 * actions and time state into the views, and finally flushes the nested time binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melrovo.peace.R;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;
import app.viewmodel.ContentViewModel2;
import app.viewmodel.ViewStateModel;

/**
 * 音乐 Item
 */
public class LikeItemMusicBindingImpl extends LikeItemMusicBinding {

    /**
     * Tells mapBindings that array slot 0, the root, includes like_item_time, whose binding lands
     * in slot 6 of the eight-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[]{"like_item_time"}
                , new int[]{6}
                , new int[]{R.layout.like_item_time}
        );
        // item_icon is found by view id and placed in slot 7. The other views are found through
        // their binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_icon, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x40.
     * Bits: 0x1 time binding, 0x2 singer, 0x4 title, 0x8 time state, 0x10 image, 0x20 musicItem
     * replaced, 0x40 full refresh.
     */
    private long mDirtyFlags = -1L;

    public LikeItemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The five local fields declared to the base class match localFieldId 0 to 4 in onFieldChange.
     * The casts below fix which array slot feeds each view.
     */
    private LikeItemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[7],
                (LikeItemTimeBinding) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        // Clears the binding tags that mapBindings used to find these views. itemIcon was found by
        // id, so it carries no such tag.
        itemDelete.setTag(null);
        itemGroup.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        musicImage.setTag(null);
        musicSinger.setTag(null);
        musicTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask instead of ORing it, because 0x40 alone matches every mask in
        // executeBindings and so forces a full refresh. The nested time binding is invalidated
        // too.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        likeTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested time binding counts as pending for this row, even when this
        // row's own mask is clear.
        if (likeTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 29 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (29 == variableId) {
            setMusicItem((ContentViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMusicItem(@Nullable ContentViewModel2 musicItem) {
        this.musicItem = musicItem;
        synchronized (this) {
            // Sets 0x20 so the next pass re-reads every field of the new object, moves the
            // observers off the old object's fields and rewires both click actions.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        likeTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 1 to 4 match the ids passed to updateRegistration in executeBindings. Each handler
        // marks its bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeLikeTime((LikeItemTimeBinding) object, fieldId);
            case 1:
                return onChangeMusicItemSinger((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeMusicItemTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeMusicItemTimeVM((ObservableField<ViewStateModel>) object, fieldId);
            case 4:
                return onChangeMusicItemImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLikeTime(LikeItemTimeBinding likeTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicItemSinger(ObservableField<String> musicItemSinger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicItemTitle(ObservableField<String> musicItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicItemTimeVM(ObservableField<ViewStateModel> musicItemTimeVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicItemImage(ObservableField<String> musicItemImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and reset under the lock. A change that arrives during binding
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Action1<Void> musicItemOnDeleteClick = null;
        String musicItemSingerGet = null;
        Action1<Void> musicItemOnClick = null;
        ViewStateModel musicItemTimeVMGet = null;
        String musicItemImageGet = null;
        ContentViewModel2 musicItem = this.musicItem;
        ObservableField<ViewStateModel> musicItemTimeVM = null;
        String musicItemTitleGet = null;
        ObservableField<String> musicItemSinger = null;
        ObservableField<String> musicItemTitle = null;
        ObservableField<String> musicItemImage = null;

        // 0x7e covers every bit except 0x1. A change reported only by the nested time binding
        // skips all reads here and reaches nothing but executeBindingsOn at the end.
        if ((dirtyFlags & 0x7eL) != 0) {

            if ((dirtyFlags & 0x60L) != 0) {
                if (musicItem != null) {
                    musicItemOnDeleteClick = musicItem.onConfirmClick;
                    musicItemOnClick = musicItem.onCancelClick;
                }
            }
            // Example: a singer change sets 0x2. 0x2 & 0x62 is non-zero, so the singer is re-read,
            // while 0x2 & 0x60 is zero, so the click actions stay as they are.
            if ((dirtyFlags & 0x62L) != 0) {
                if (musicItem != null) {
                    musicItemSinger = musicItem.hintText;
                }
                // Called even when musicItemSinger is null, which removes any observer left on the
                // previous model's field.
                updateRegistration(1, musicItemSinger);

                if (musicItemSinger != null) {
                    musicItemSingerGet = musicItemSinger.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (musicItem != null) {
                    musicItemTitle = musicItem.secondaryText;
                }
                updateRegistration(2, musicItemTitle);

                if (musicItemTitle != null) {
                    musicItemTitleGet = musicItemTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (musicItem != null) {
                    musicItemTimeVM = musicItem.viewState;
                }
                updateRegistration(3, musicItemTimeVM);

                if (musicItemTimeVM != null) {
                    musicItemTimeVMGet = musicItemTimeVM.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (musicItem != null) {
                    musicItemImage = musicItem.primaryText;
                }
                updateRegistration(4, musicItemImage);

                if (musicItemImage != null) {
                    musicItemImageGet = musicItemImage.get();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null musicItem both actions are null, so the row and the delete icon are
            // given a null action.
            ViewBindings.setOnClickAction(this.itemDelete, musicItemOnDeleteClick, false, 0);
            ViewBindings.setOnClickAction(this.itemGroup, musicItemOnClick, false, 0);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.likeTime.setLikeTime(musicItemTimeVMGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ImageBindingAdapter.loadImage(this.musicImage, musicItemImageGet, 0);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicSinger, musicItemSingerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicTitle, musicItemTitleGet);
        }
        // Runs the nested time binding's pending work after this row's, so it sees the time state
        // set above.
        ViewDataBinding.executeBindingsOn(likeTime);
    }
}
