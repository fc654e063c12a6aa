/*
 * Binds a SendStatusViewModel to a chat item's send flag. The sending icon shows only while
 * sendStatus is 1, the failed icon shows only while it is 3, and the failed icon gets the model's
 * clickCallback as its click action. setModel, a sendStatus change and invalidateAll each set one
 * bit in mDirtyFlags (0x2, 0x1 and 0x4) and request a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose mask they hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageBindingAdapter;
import app.viewmodel.chat.SendStatusViewModel;
import rx.functions.Action1;
import app.binding.adapters.ViewBindings;

/**
 * Shows the sending or failed icon for a chat item from model.sendStatus, and wires resend to the
 * failed icon.
 */
public class ChatItemSendBindingImpl extends ChatItemSendFlagBinding  {
  
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  /**
   * Every bit is set at first; the constructor's invalidateAll then replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;
  
  public ChatItemSendBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings gathers the layout's three tagged views into an array indexed by tag number;
    // this layout declares no includes and no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private ChatItemSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field: the model.sendStatus observable, registered in slot 0.
      super(bindingComponent, root, 1
      , (FrameLayout) bindings[0]
      , (ImageView) bindings[2]
      , (ImageView) bindings[1]
      );
    this.flagFrame.setTag(null);
    this.sendFailedIcon.setTag(null);
    this.sendingIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough here: 0x4 falls inside both the 0x7 and 0x6 masks, so the
        // next pass rebinds everything.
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
    // Only variable id 21 is accepted. Any other id returns false, and a value of the wrong type
    // fails the cast.
    if (21 == variableId) {
      setModel((SendStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setModel(@androidx.annotation.Nullable SendStatusViewModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the sendStatus most recently passed to updateRegistration; returning true
        // tells the base class to schedule a rebind.
        return onChangeModelStatus((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelStatus(ObservableInt ModelStatus, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change that an ObservableInt reports on set.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets a fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SendStatusViewModel model = this.model;
    Action1 ModelResend = null;
    int ModelStatusSendingVISIBLEINVISIBLE = 0;
    int ModelSendStatusGet = 0;
    boolean ModelStatusSending = false;
    int ModelStatusFailedVISIBLEINVISIBLE = 0;
    ObservableInt ModelSendStatus = null;

    if ((dirtyFlags & 0x7L) != 0) {
                // clickCallback is read only when the model changed or on a full rebind. A status change
                // alone leaves it null, but it is applied under the same mask.
                if ((dirtyFlags & 0x6L) != 0 && model != null) {
                    ModelResend = model.clickCallback;
                }
                if (model != null) {
                    ModelSendStatus = model.sendStatus;
                }
            // Passing null, as happens with a null model, drops the listener; a new model's field
            // replaces the old registration.
            updateRegistration(0, ModelSendStatus);
                    if (ModelSendStatus != null) {
                        ModelSendStatusGet = ModelSendStatus.get();
                    }

                // status 1 is sending, status 3 is send failed
                ModelStatusSending = (ModelSendStatusGet) == (1);
                // With no model or no field the status stays 0, and both icons end up INVISIBLE.
                // For example, status 3 gives failed true and sending false, so sendFailedIcon
                // turns VISIBLE, sendingIcon turns INVISIBLE and setLoading receives false.
                boolean ModelStatusFailed = (ModelSendStatusGet) == (3);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (ModelStatusSending) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (ModelStatusFailed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                ModelStatusSendingVISIBLEINVISIBLE = ((ModelStatusSending) ? (View.VISIBLE) : (View.INVISIBLE));
                ModelStatusFailedVISIBLEINVISIBLE = ((ModelStatusFailed) ? (View.VISIBLE) : (View.INVISIBLE));
      }
    if ((dirtyFlags & 0x7L) != 0) {
        this.sendFailedIcon.setVisibility(ModelStatusFailedVISIBLEINVISIBLE);
        ImageBindingAdapter.setLoading(this.sendingIcon, ModelStatusSending);
        this.sendingIcon.setVisibility(ModelStatusSendingVISIBLEINVISIBLE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Passes caused only by a status change skip this step, so the failed icon keeps the
        // action it already has; a null model passes a null action.
        ViewBindings.setOnClickAction(this.sendFailedIcon, ModelResend, false, 0L);
    }
  }

}
