/*
 * Shows or hides the whole loading layout from the showLoading Boolean. It observes no fields, so
 * rebinds come only from setShowLoading (bit 0x1) or invalidateAll (bit 0x2). executeBindings
 * snapshots and clears those bits, unboxes the flag and sets the root layout's visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public class LoadingViewBindingImpl extends LoadingViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The progress bar and label are found by id into slots 1 and 2; the root is slot 0.
    sViewsWithIds.put(R.id.loading_progress, 1);
    sViewsWithIds.put(R.id.loading_txt, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public LoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are registered, which is why onFieldChange returns false for every input.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full invalidation sets 0x2, which is inside the 0x3 mask, so visibility is applied on
        // the first pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 12 is the id of the "showLoading" variable
      if (12 == variableId) {
          setShowLoading((java.lang.Boolean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setShowLoading(@Nullable java.lang.Boolean ShowLoading) {
    // Any value, including null, marks bit 0x1 and schedules a rebind.
    this.showLoading = ShowLoading;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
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
        dirtyFlags = mDirtyFlags;
        // Clearing under the lock keeps a flag change made during this pass for the next pass.
        mDirtyFlags = 0;
    }
        int showLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean showLoading = this.showLoading;
        boolean showLoadingBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null showLoading skips unboxing and stays false.
                if (showLoading != null) {
                    // read safeUnbox(showLoading)
                    showLoadingBoolean = ViewDataBinding.safeUnbox(showLoading);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showLoadingBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(showLoading) ? View.VISIBLE : View.GONE
                showLoadingViewVISIBLEViewGONE = (showLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Visibility is set on the root, so the progress bar and label hide with it. Example: TRUE
        // gives View.VISIBLE, while FALSE or null gives View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(showLoadingViewVISIBLEViewGONE);
        }
  }
}
