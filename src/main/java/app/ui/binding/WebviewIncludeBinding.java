/*
 * Concrete binding for a layout whose root ConstraintLayout holds a view with id webview_include.
 * It watches no observables, so onFieldChange always returns false. executeBindings only takes and
 * clears the dirty bits and touches no view. setModel stores the PlaceholderViewModel in the
 * inherited model field without marking a bit or requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.PlaceholderViewModel;

public class WebviewIncludeBinding extends ActivityWebContainerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps webview_include to slot 1; together with the root at slot 0 this gives the 2
        // entries passed to mapBindings.
        sViewsWithIds.put(R.id.webview_include, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public WebviewIncludeBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebviewIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing is registered, which matches the empty onFieldChange.
        // bindings[1] is passed up as a plain View.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x2. The field initialiser has
        // already run, because initialisers run right after super() returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag set. hasPendingBindings then reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only id 43 is accepted; any other id returns false.
        if (43 == variableId) {
            setModel((PlaceholderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable PlaceholderViewModel Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registrations exist, so no change notification can mark anything dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole pass: afterwards hasPendingBindings returns false,
            // and no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
