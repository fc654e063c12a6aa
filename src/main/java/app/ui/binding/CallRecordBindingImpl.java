/*
 * Binds a CallRecordViewModel to the call record screen. The model's adapter, layout manager and
 * divider go to the RecyclerView, and its contentLoading.isLoading flag drives the empty-view
 * stub. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock and touches just the views
 * whose bits are set: 0x1 marks an isLoading change, 0x2 a new callRecord, 0x4 a full
 * invalidation. Once the stub is inflated, the state model goes to the stub's own binding instead
 * of toggling the stub's visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.binding.adapters.RecyclerViewBindings;
import app.viewmodel.CallRecordViewModel;
import app.viewmodel.ListStateViewModel;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.CallRecordItemAdapter;

public class CallRecordBindingImpl extends RecordListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views without binding expressions are located by id: tool_bar lands in slot 3 and the empty
    // stub in slot 2 of the bindings array.
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.content_empty_stub, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CallRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills four slots (0 root layout, 1 record list, 2 stub, 3 toolbar), and the
    // private constructor casts each slot to that type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CallRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable is tracked: contentLoading.isLoading at local id 0.
    super(bindingComponent, root, 1
        , new ViewStubProxy((ViewStub) bindings[2])
        , (RecyclerView) bindings[1]
            , (android.view.View) bindings[3]
        );
    // Registers this binding as the stub's container, so the binding created when the stub
    // inflates belongs to this one.
    this.contentEmptyStub.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.recordList.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them. 0x4 alone falls inside both the 0x7 and 0x6
        // masks, so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero flags mean a rebind was requested but executeBindings has not yet consumed the
        // bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 34 is the id of the "callRecord" variable
      if (34 == variableId) {
          setCallRecord((app.viewmodel.CallRecordViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCallRecord(@Nullable app.viewmodel.CallRecordViewModel CallRecord) {
    // The field is written before the bit is set, so the next pass reads the new model. A null
    // model is accepted: it passes null adapter, layout manager and decoration on and hides the
    // uninflated stub.
    this.callRecord = CallRecord;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the only registered observable: the isLoading field reached through
    // callRecord.contentLoading.
    switch (localFieldId) {
        case 0 :
            return onChangeContentLoadingShowEmpty((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentLoadingShowEmpty(ObservableBoolean ContentLoadingShowEmpty, int fieldId) {
    switch (fieldId) {
      // 0 means the whole observable changed
      case 0: {
        synchronized(this) {
            // Only 0x1 is set, so the next pass updates stub visibility but skips the adapter,
            // layout manager, decoration and the stub binding's variable, which need 0x2 or 0x4.
            mDirtyFlags |= 0x1L;
            return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // and trigger another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        int contentLoadingShowEmptyViewVISIBLEViewGONE = 0;
        boolean contentLoadingShowEmptyBoolean = false;
        CallRecordItemAdapter callRecordAdapter = null;
        ObservableBoolean ContentLoadingShowEmpty = null;
        ListStateViewModel callRecordContentLoading = null;
        LinearLayoutManager callRecordLayoutManager = null;
        DividerItemDecoration callRecordDecoration = null;
        app.viewmodel.CallRecordViewModel callRecord = this.callRecord;

        if ((dirtyFlags & 0x7L) != 0) {
                // The list collaborators are read only for a new model or a full invalidation.
                // With only 0x1 set they stay null, but they are never applied, because the block
                // that applies them also needs 0x6.
                if ((dirtyFlags & 0x6L) != 0 && callRecord != null) {
                    callRecordAdapter = callRecord.adapter;
                    callRecordLayoutManager = callRecord.layoutManager;
                    callRecordDecoration = callRecord.decoration;
                }
                // contentLoading is read on every pass so the registration below follows whichever
                // observable the current model holds.
                if (callRecord != null) {
                    callRecordContentLoading = callRecord.contentLoading;
                }
                if (callRecordContentLoading != null) {
                    ContentLoadingShowEmpty = callRecordContentLoading.isLoading;
                }
                // Moves the slot-0 listener to the current isLoading observable, dropping the old
                // one when the model changed; a null leaves the slot unregistered.
                updateRegistration(0, ContentLoadingShowEmpty);

                if (ContentLoadingShowEmpty != null) {
                    // read ContentLoadingShowEmpty.get()
                    contentLoadingShowEmptyBoolean = ContentLoadingShowEmpty.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(contentLoadingShowEmptyBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ContentLoadingShowEmpty.get() ? View.VISIBLE : View.GONE
                contentLoadingShowEmptyViewVISIBLEViewGONE = (contentLoadingShowEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Visibility goes on the raw ViewStub only while it is uninflated. Example: isLoading true
        // gives View.VISIBLE; false, or a null model or observable, gives View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!contentEmptyStub.isInflated()) {
                this.contentEmptyStub.getViewStub().setVisibility(contentLoadingShowEmptyViewVISIBLEViewGONE);
            }
        }
        // Once inflated, the stub's binding receives the state model only for a new model or full
        // invalidation, not for a bare isLoading change.
        if ((dirtyFlags & 0x6L) != 0) {
            if (contentEmptyStub.isInflated()) {
                // 41 is the id of the empty view's variable
                contentEmptyStub.getBinding().setVariable(41, callRecordContentLoading);
            }
            // Adapter, decoration and layout manager all come from the same model snapshot read
            // above.
            this.recordList.setAdapter(callRecordAdapter);
            RecyclerViewBindings.addItemDecoration(this.recordList, callRecordDecoration);
            this.recordList.setLayoutManager(callRecordLayoutManager);
        }
        // Flushes the inflated empty view's pending bindings within this pass, on every call
        // regardless of flags; before inflation getBinding is null and this is skipped.
        if (contentEmptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(contentEmptyStub.getBinding());
        }
  }
}
