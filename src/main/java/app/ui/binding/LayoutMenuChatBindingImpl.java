/*
 * Turns the chat popup menu's model into click handling. On each binding pass it reads the model's
 * selectFirst and selectSecond Action1 callbacks and hands them to ViewBindings.setOnClickAction:
 * selectSecond goes to the break-relation text and selectFirst to the report row. Bit 0x1 comes
 * from setModel and bit 0x2 from invalidateAll, and either one reapplies both actions. A null
 * model binds both views with null actions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.binding.adapters.ViewBindings;
import app.viewmodel.ChatPopupViewModel;

public class LayoutMenuChatBindingImpl extends LayoutMenuChatBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  @androidx.annotation.NonNull
  private final FrameLayout rootLayout;

  /**
   * Sits in slot 1 and is reached by binding tag. It is distinct from reportContainer, the view
   * with id report in slot 3.
   */
  @androidx.annotation.NonNull
  private final LinearLayout reportButton;

  private long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the report container is found by id. The root, the report row and the break-relation
    // text come through binding tags.
    sViewsWithIds.put(R.id.report, 3);
  }

  public LayoutMenuChatBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Four slots: root at 0, report row at 1, break-relation text at 2 and report container at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutMenuChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        );
    // Clears the binding tags on the tagged views. The id-mapped container is not touched.
    this.breakRelation.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.reportButton = (LinearLayout) bindings[1];
    this.reportButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Uses the same variable id that setModel reports through notifyPropertyChanged; other ids
    // return false.
    if (21 == variableId) {
      setModel((ChatPopupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@androidx.annotation.Nullable ChatPopupViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // Example: after construction the flags are 0x2. setModel raises them to 0x3, and the next
      // pass rebinds both click actions.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
      dirtyFlags = this.dirtyFlags;
      // Snapshot and clear under the lock, so bits raised during this pass schedule a new pass.
      this.dirtyFlags = 0;
    }
    ChatPopupViewModel Model = model;
    rx.functions.Action1 ModelSelectSecond = null;
    rx.functions.Action1 ModelSelectFirst = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (Model != null) {
          // read Model.selectSecond
          ModelSelectSecond = Model.selectSecond;
        }


        if (Model != null) {
          // read Model.selectFirst
          ModelSelectFirst = Model.selectFirst;
        }

    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model, null is passed here for both views.
      ViewBindings.setOnClickAction(this.breakRelation, ModelSelectSecond, false, 0L);
      ViewBindings.setOnClickAction(this.reportButton, ModelSelectFirst, false, 0L);
    }
  }
}
