/*
 * Drives a share panel from two plain variables: a Boolean that switches between short and long
 * content, and a hint string. Each setter records a dirty bit and asks for a rebind.
 * executeBindings then sets the app-name and "more" text visibilities from the Boolean and writes
 * the hint, appending a string-resource suffix when the Boolean is true. No observable fields are
 * registered, so a change reaches the views only through the setters or setVariable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public class ShareQrBindingImpl extends LayoutShareBottomBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // The bottom container, at slot 4, and the QR image, at slot 5, are located by id. Slots 1
        // to 3 are the three tagged text views and slot 0 is the root.
        viewIndexes.put(com.melrovo.peace.R.id.layout_share_bottom, 4);
        viewIndexes.put(com.melrovo.peace.R.id.iv_qr_code, 5);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public ShareQrBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIndexes));
    }
    private ShareQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appNameText.setTag(null);
        this.qrHintText.setTag(null);
        this.shareMoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone passes every mask in executeBindings, including the one-time
                // typeface setup.
                mDirtyFlags = 0x4L;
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
        // Id 20 sets the Boolean and 42 the hint; passing a value of another type for either id
        // throws ClassCastException at the cast.
        if (20 == variableId) {
            setQrVisible((Boolean) variable);
        }
        else if (42 == variableId) {
            setShareText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrVisible(@androidx.annotation.Nullable Boolean LongContent) {
        // Null is allowed; executeBindings unboxes it with safeUnbox, so null behaves as false.
        this.qrVisible = LongContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShareText(@androidx.annotation.Nullable String Hint) {
        this.shareText = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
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
            // The flags are snapshotted and cleared under the lock so that setter calls made
            // during this pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean longContent = this.qrVisible;
        java.lang.String hint = this.shareText;
        int appNameVisibility = 0;
        int shareMoreVisibility = 0;
        boolean longContentUnboxed = false;
        java.lang.String hintWithSuffix = null;
        java.lang.String qrHintTextValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset qrVisible takes the
                    // short-content branch.
                    longContentUnboxed = ViewDataBinding.safeUnbox(longContent);
            if ((dirtyFlags & 0x5L) != 0) {
                if(longContentUnboxed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Bit 0x100 marks the long-content branch and 0x80 the short one; the suffixed hint
            // below is built only under 0x100.
            if ((dirtyFlags & 0x7L) != 0) {
                if(longContentUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                    // long content hides the app name and shows the "more" text
                    appNameVisibility = ((longContentUnboxed) ? (8) : (0));
                    shareMoreVisibility = ((longContentUnboxed) ? (0) : (8));
            }
                }
        // Example: with qrVisible true and hint "Scan", bit 0x100 is set and "Scan" is passed as
        // the format argument of R.string.qrHintSuffix; with qrVisible false the raw hint is shown
        // and no resource string is loaded.
        if ((dirtyFlags & 0x180L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {
                    hintWithSuffix = this.qrHintText.getResources().getString(R.string.qrHintSuffix, hint);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            qrHintTextValue = ((longContentUnboxed) ? (hintWithSuffix) : (hint));
        }
        // Visibility is written only under mask 0x5, the Boolean or initial bit, so a change to
        // the hint alone leaves it untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.appNameText.setVisibility(appNameVisibility);
            this.shareMoreText.setVisibility(shareMoreVisibility);
        }
        // Typefaces are set only on the initial pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.appNameText.setTypeface(android.graphics.Typeface.DEFAULT);
            this.qrHintText.setTypeface(android.graphics.Typeface.DEFAULT);
            this.shareMoreText.setTypeface(android.graphics.Typeface.DEFAULT);
        }
        // The text is rewritten when either variable changes, since the shown value depends on
        // both.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qrHintText, qrHintTextValue);
        }
    }
    // bit 0: longContent, bit 1: hint, bit 2: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
