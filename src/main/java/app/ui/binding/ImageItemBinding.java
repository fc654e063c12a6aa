/*
 * Binds an item layout to a SelectableItemViewModel. model.headerThumb is loaded into the rounded
 * header image, model.checked shows or hides the check icon, and model.changeAction becomes the
 * click action of the whole container. Pending work is tracked as bits in mDirtyFlags: 0x1 for
 * headerThumb, 0x2 for checked, 0x4 for a new model and 0x8 for a full rebind. executeBindings
 * reads only the model parts whose bits are set and updates only the matching views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.adapters.ViewBindings;
import app.binding.ImageBindingAdapter;
import app.viewmodel.SelectableItemViewModel;
import rx.functions.Action1;

public class ImageItemBinding extends app.ui.binding.HeaderImageBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, all three view slots are found through
        // layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.ImageView checkedIcon;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the container (0), the header image (1) and the check icon (2), as
        // the constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 is the headerThumb ObservableField and slot 1 is the
        // checked ObservableBoolean.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.headerImage.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.checkedIcon = (android.widget.ImageView) bindings[2];
        this.checkedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, and 0x8 alone is enough because the
                // masks 0xd, 0xe and 0xc all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the model variable id. Any other id returns false.
        if (21 == variableId) {
            setModel((app.viewmodel.SelectableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.viewmodel.SelectableItemViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // A new model is covered by masks 0xd, 0xe and 0xc, so thumbnail, checked state and
            // click action are all reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slots given to updateRegistration in executeBindings. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHeaderThumb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHeaderThumb(androidx.databinding.ObservableField<java.lang.String> ModelHeaderThumb, int fieldId) {
        // Only whole-value changes (fieldId 0) mark the thumbnail dirty. Other ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(androidx.databinding.ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass land in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectableItemViewModel model = this.model;
        ObservableField<String> modelHeaderThumb = null;
        ObservableBoolean modelChecked = null;
        Action1 modelOnSelect = null;
        String modelHeaderThumbGet = null;
        // Defaults to 0, the value of View.VISIBLE. It is only used when the 0xe branch below
        // recomputes it.
        int checkedIconModelCheckedGetViewVISIBLEViewGONE = 0;
        boolean modelCheckedGet = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1, so this runs on a full rebind, a new model, or a thumbnail
            // change.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.headerThumb
                    modelHeaderThumb = model.headerThumb;
                }
                // Registering null when there is no model stops observation of the previous
                // model's thumbnail.
                updateRegistration(0, modelHeaderThumb);
                if (modelHeaderThumb != null) {
                    // read model.headerThumb.get()
                    modelHeaderThumbGet = modelHeaderThumb.get();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2. For example, a checked change alone sets 0x2: 0x2 & 0xd = 0
            // skips the image reload, and 0x2 & 0xc = 0 keeps the click action.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.checked
                    modelChecked = model.checked;
                }
                // As with the thumbnail, null here drops the old model's checked observation. A
                // missing model then leaves modelCheckedGet false, so the icon is hidden.
                updateRegistration(1, modelChecked);
                if (modelChecked != null) {
                    // read model.checked.get()
                    modelCheckedGet = modelChecked.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelCheckedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read model.checked.get() ? View.VISIBLE : View.GONE
                checkedIconModelCheckedGetViewVISIBLEViewGONE = modelCheckedGet ? 0 : 8;
            }
            // changeAction is not registered as an observable, so only a new model or a full rebind
            // reloads it.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                // read model.changeAction
                modelOnSelect = model.changeAction;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This uses the same mask as the read branch above, so modelHeaderThumbGet was always
            // read in this same pass when the image is loaded. With no model or no thumbnail, null
            // is passed.
            ImageBindingAdapter.loadImage(this.headerImage, modelHeaderThumbGet, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Without a model, modelOnSelect stays null and that null is handed to the container.
            ViewBindings.setOnClickAction(this.container, modelOnSelect, false, 0L);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0 shows the icon and 8 (View.GONE) removes it from layout, following the checked
            // value read in this pass.
            this.checkedIcon.setVisibility(checkedIconModelCheckedGetViewVISIBLEViewGONE);
        }
    }
}
