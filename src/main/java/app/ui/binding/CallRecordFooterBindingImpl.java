/*
 * Concrete footer binding that turns the stored time into the hint text. It captures the root
 * ConstraintLayout and tvHint from the inflated layout and tracks pending work in a dirty-bit
 * mask. setTime stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the mask under lock; when either bit is set, it formats
 * R.string.callRecordFooterHint with the time and writes the result to tvHint.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melrovo.peace.R;

public class CallRecordFooterBindingImpl extends CallRecordFooterBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final TextView tvHint;
    /**
     * Bit 0x1 means time changed and 0x2 means a full rebind; the constructor's invalidateAll
     * replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CallRecordFooterBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 2 is the number of views collected: bindings[0] is the root ConstraintLayout
        // and bindings[1] is tvHint.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CallRecordFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout registers no observable objects.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout set on each view so mapBindings could find it, now that the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.tvHint = (TextView) bindings[1];
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops any pending 0x1, which loses nothing because 0x2 alone
                // triggers the same hint update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the BR id of time; any other id returns false so the caller knows this layout has
        // no such variable.
        if (44 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTime(@androidx.annotation.Nullable String Time) {
        this.time = Time;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the mask, so the bit
            // cannot be cleared between the two steps.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration here, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together, so changes arriving during this pass set fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timeResourcesGetStringCallRecordFooterHintTime = null;
        String time = this.time;

        // 0x3 covers both bits. Example: setTime alone leaves mask 0x1, and 0x1 & 0x3 is nonzero,
        // so the hint is reformatted; a null time is passed to getString unchanged.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read tvHint.getResources().getString(R.string.callRecordFooterHint, time)
                    timeResourcesGetStringCallRecordFooterHintTime = tvHint.getResources().getString(R.string.callRecordFooterHint, time);
        }
        // Uses the same mask as the formatting step, so tvHint is only written when a new string
        // was actually computed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvHint, timeResourcesGetStringCallRecordFooterHintTime);
        }
    }
}
