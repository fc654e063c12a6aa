/*
 * Concrete binding that shows a text resource and an image resource held as two nullable Integer
 * variables. setContent and setImage, or setVariable with ids 14 and 26, store the value, set a
 * dirty bit, notify listeners and request a rebind. executeBindings then takes and clears the bits
 * under the lock and writes only the changed values into itemContent and itemImage. The
 * constructor's invalidateAll makes the first pass set both views.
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
import androidx.databinding.ViewDataBinding;

public class ContentImageBinding extends AccompanyLoginItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll runs. After that, 0x1 marks content, 0x2 image and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ContentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views. With both lookup tables null, the views are found only
        // by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the image view and 2 the text view. The local field count is 0
        // because no observable is watched.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        this.itemContent.setTag(null);
        this.itemImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning instead of OR-ing is enough, since 0x4 alone satisfies both masks
                    // in executeBindings.
                    this.mDirtyFlags = 0x4L;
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
        // Any other id returns false so the caller knows the variable belongs elsewhere. A
        // non-Integer value throws ClassCastException at the cast.
        if (14 == variableId) {
            setContent((Integer) variable);
        }
        else if (26 == variableId) {
            setImage((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable Integer content) {
        this.mContent = content;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Integer image) {
        this.mImage = image;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer content = this.mContent;
        java.lang.Integer image = this.mImage;
        int contentGetValue = 0;
        int imageGetValue = 0;
        // Example: after setImage alone, dirtyFlags is 0x2. 0x2 & 0x5 is 0, so the text view is
        // left untouched, while 0x2 & 0x6 is nonzero and updates the image.
        if ((dirtyFlags & 0x5L) != 0) {
                // read content.intValue(), 0 when null
                contentGetValue = safeUnbox(content);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read image.intValue(), 0 when null
                imageGetValue = safeUnbox(image);
        }
        // batch finished
        if ((0x5L & dirtyFlags) != 0) {
            // The int overload of setText treats the value as a string resource id.
            this.itemContent.setText(contentGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.itemImage.setImageResource(imageGetValue);
        }
    }

}
