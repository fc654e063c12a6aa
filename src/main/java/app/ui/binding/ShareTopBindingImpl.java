/*
 * Concrete binding for the share header. It maps five views, hands four to ShareTopBinding and
 * keeps the FrameLayout root for itself. With no variables and no observed fields, its only work
 * is setting the default typeface on the two text views. That happens on the first pass and again
 * only after invalidateAll; other passes find no dirty bits and change nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ShareTopBindingImpl extends ShareTopBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // The container, at slot 3, and the icon, at slot 4, are located by id. Slots 1 and 2 are
        // the tagged name and description texts and slot 0 is the root.
        viewIndexes.put(com.melrovo.peace.R.id.layout_share_top, 3);
        viewIndexes.put(com.melrovo.peace.R.id.iv_share_icon, 4);
    }
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;

    public ShareTopBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, viewIndexes));
    }
    private ShareTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: this binding never registers a listener, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAppDesc.setTag(null);
        this.tvAppName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so a reset and the initial bind set
                // the same state.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a later invalidateAll during the pass
        // still schedules another run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind or after invalidateAll; the typeface is not reapplied otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvAppDesc.setTypeface(android.graphics.Typeface.DEFAULT);
            this.tvAppName.setTypeface(android.graphics.Typeface.DEFAULT);
        }
    }
    // bit 0: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
