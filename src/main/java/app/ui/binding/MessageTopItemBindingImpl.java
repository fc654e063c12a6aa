package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.flyco.tablayout.widget.MsgView;

import app.binding.UnreadNumBindingAdapter;
import app.viewmodel.BaseConversationViewModel;
import app.binding.adapters.ViewBindings;

/**
 * Dirty bits: 0x1 title, 0x2 unread count, 0x4 icon, 0x8 model replaced, 0x10 full invalidate.
 * Each view update is gated on its own bit plus 0x8 and 0x10. For example, the title uses 0x19 =
 * 0x10 | 0x8 | 0x1.
 */
public class MessageTopItemBindingImpl extends MessageTopItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // This view has an id but no expression, so it gets slot 4 without its tag being cleared.
    viewsWithIds.put(R.id.discover_arrow, 4);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with the full-invalidate
   * bit.
   */
  private long mDirtyFlags = -1L;

  public MessageTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private MessageTopItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the layout: 0 root, 1 icon, 2 title, 3 unread badge, 4 arrow. 3 is the number
    // of watched observables.
    super(bindingComponent, root, 3
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[4]
        , (MsgView) bindings[3]);
    // Clears the lookup tags on bound views once they have been mapped into slots.
    this.conversationItemImg.setTag(null);
    this.conversationItemTitle.setTag(null);
    this.conversationTopBaseItem.setTag(null);
    this.itemMsgUnreadNum.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; the full-invalidate bit alone makes every update in
      // executeBindings run.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial -1, means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 21: variable id of "model"
    if (21 == variableId) {
      setModel((BaseConversationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable BaseConversationViewModel Model) {
    this.model = Model;
    synchronized (this) {
      // Marks only the model bit; the old observable registrations are swapped during the next
      // executeBindings.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModelTitle((ObservableInt) object, fieldId);
      case 1:
        return onChangeModelUnreadNum((ObservableInt) object, fieldId);
      case 2:
        return onChangeModelIconRes((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelTitle(ObservableInt modelTitle, int fieldId) {
    // Only field id 0, a whole-value change, is acted on. Returning true asks for a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelUnreadNum(ObservableInt modelUnreadNum, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelIconRes(ObservableInt modelIconRes, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes arriving during the pass set fresh bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelTitleGet = 0;
    int modelUnreadNumGet = 0;
    int modelIconResGet = 0;
    app.viewmodel.BaseConversationViewModel model = this.model;
    rx.functions.Action1 modelOnClick = null;
    androidx.databinding.ObservableInt modelTitle = null;
    androidx.databinding.ObservableInt modelUnreadNum = null;
    androidx.databinding.ObservableInt modelIconRes = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        if (model != null) {
          // read model.hintRes
          modelTitle = model.hintRes;
        }
        // Moves the slot 0 listener to the new observable, or drops it when the model or field is
        // null.
        updateRegistration(0, modelTitle);


        // Stays 0 when the model or field is null.
        if (modelTitle != null) {
          // read model.hintRes.get()
          modelTitleGet = modelTitle.get();
        }
      }
      if ((dirtyFlags & 0x18L) != 0) {

        // errorAction is not observable, so it is reread only when the model is replaced or on a full
        // invalidate.
        if (model != null) {
          // read model.errorAction
          modelOnClick = model.errorAction;
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (model != null) {
          // read model.iconRes
          modelUnreadNum = model.iconRes;
        }
        updateRegistration(1, modelUnreadNum);


        if (modelUnreadNum != null) {
          // read model.iconRes.get()
          modelUnreadNumGet = modelUnreadNum.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (model != null) {
          // read model.titleRes
          modelIconRes = model.titleRes;
        }
        updateRegistration(2, modelIconRes);


        if (modelIconRes != null) {
          // read model.titleRes.get()
          modelIconResGet = modelIconRes.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {

      this.conversationItemImg.setImageResource(modelIconResGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.conversationItemTitle.setText(modelTitleGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      ViewBindings.setOnClickAction(this.conversationTopBaseItem, modelOnClick, false, 0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      UnreadNumBindingAdapter.setUnreadNum(this.itemMsgUnreadNum, modelUnreadNumGet);
    }
  }
}
