/*
 * Fills the header RecyclerView of the chooser dialog from its model: the constructor maps the
 * inflated views, the setters record changes as bits in dirtyFlags, and executeBindings pushes the
 * model's adapter and GridLayoutManager into the grid. Bit 0x1 is raised by setModel and bit 0x2
 * by invalidateAll, and either triggers the same update. A null model sets both the adapter and
 * the layout manager to null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ChooseAdapter;

import app.ui.hint.HeaderChooseViewModel;

public class DialogHeaderChooseBindingImpl extends DialogHeaderChooseBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 at once, so the first
   * pass always binds. Every read and write of it happens inside synchronized(this).
   */
  private long dirtyFlags = -1L;

  static {
    // These views are found by id rather than by binding tag and go to the given slots, title at 2
    // and divider at 3. Slot 0 is the root and slot 1 the grid.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  public DialogHeaderChooseBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // mapBindings fills a four-slot array, one slot per view this binding keeps.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogHeaderChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the binding tag on the grid once it is mapped. Title and divider were found by id and
    // are not touched here.
    this.gridHeaders.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Only the variable id that setModel also reports through notifyPropertyChanged is handled.
    // Any other id returns false, telling the caller the variable was not set.
    if (21 == variableId) {
      setModel((HeaderChooseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@androidx.annotation.Nullable HeaderChooseViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // Example: after construction the flags are 0x2. setModel makes them 0x3, and the next
      // executeBindings clears them to 0 and applies the model.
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
      // Snapshot and clear under the lock, so a change arriving during this pass raises fresh bits
      // and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HeaderChooseViewModel Model = model;
    final ChooseAdapter modelAdapter = ((dirtyFlags & 0x3L) != 0) ? Model != null ? Model.adapter : null : null;
    final GridLayoutManager modelLayoutManager = ((dirtyFlags & 0x3L) != 0) ? Model != null ? Model.layoutManager : null : null;

    // Runs when either bit is set, so a new model and a full invalidate both reapply the adapter
    // and layout manager together.
    if ((dirtyFlags & 0x3L) != 0) {
      this.gridHeaders.setAdapter(modelAdapter);
      this.gridHeaders.setLayoutManager(modelLayoutManager);
    }
  }
}
