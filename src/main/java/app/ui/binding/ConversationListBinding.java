/*
 * Binds a conversation list screen: a RecyclerView fed by the presenter's adapter, divider and
 * layout manager, and a ViewStub for the empty state whose visibility tracks the presenter's
 * viewModel.isLoading ObservableBoolean. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * reapplies just the affected views. A new presenter reapplies everything, while a flip of the
 * observable touches only the stub, and once the stub is inflated its own binding gets the loading
 * state instead of the stub's visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ConversationAdapter;

import app.viewmodel.ListStateViewModel;
import app.viewmodel.ConversationListPresenter;
import app.binding.adapters.RecyclerViewBindings;

/**
 * Binding for the message list. It holds a RecyclerView and a ViewStub for the empty state, whose
 * visibility follows model.viewModel.isLoading.
 */
public class ConversationListBinding extends FragmentMessageListBinding  {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 2 of the bindings array is the empty-state ViewStub, found by id; slots 0 and 1 are the
    // root and the list.
    sViewsWithIds.put(R.id.content_empty_stub, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ConversationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 3 views out of root into the array the private constructor reads; the count is the
    // highest slot used, 2, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single observable registered in slot 0 by executeBindings.
    // The containing binding is set so the stub's inflated layout gets a binding tied to this one,
    // tags are cleared after mapping, and invalidateAll at the end schedules the first full bind.
    super(bindingComponent, root, 1
        , new ViewStubProxy((ViewStub) bindings[2])
        , (RecyclerView) bindings[1]
        );
    this.contentEmptyStub.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: flag 0x4 alone passes both the 0x7 and 0x6 masks in
        // executeBindings, so every view is rebound.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the setters use, so a flag set on another thread is seen.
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
    // Only id 21 is accepted and routed to setViewModel; any other id leaves state untouched and
    // returns false so the caller knows it was not handled.
    if (21 == variableId) {
      setViewModel((ConversationListPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConversationListPresenter Model) {
    this.viewModel = Model;
    synchronized(this) {
      // Flag 0x2 makes the next pass reread adapter, divider and layout manager as well as the
      // loading chain.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the isLoading ObservableBoolean, is the only registered observable; any other slot
    // reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeContentLoadingShowEmpty((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentLoadingShowEmpty(ObservableBoolean ContentLoadingShowEmpty, int fieldId) {
    // Only field id 0 sets flag 0x1 and returns true, which asks the base class for a rebind;
    // other ids are ignored.
    switch (fieldId) {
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
    int ContentLoadingShowEmptyGetViewVISIBLEViewGONE = 0;
    boolean ContentLoadingShowEmptyGet = false;
    ListStateViewModel modelContentLoading = null;
    RecyclerView.LayoutManager modelLayoutManager = null;
    DividerItemDecoration modelDecoration = null;
    ObservableBoolean ContentLoadingShowEmpty = null;
    ConversationAdapter modelAdapter = null;

    // Taking and clearing the flags under the lock means a change flagged while this pass runs
    // sets new bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConversationListPresenter model = this.viewModel;
    // Any of bits 0 to 2 rereads the chain model.viewModel.isLoading, because a new model may
    // carry a different observable.
    if ((dirtyFlags & 0x7L) != 0) {


        // Flag 0x1 alone skips this block, so a loading flip never reassigns adapter, divider or
        // layout manager.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                    // read model.divider
                    modelDecoration = model.divider;
                    // read model.layoutManager
                    modelLayoutManager = model.layoutManager;
                }
        }


                // read model.viewModel
                modelContentLoading = model != null ? model.viewModel : null;


                if (modelContentLoading != null) {
                    // read model.viewModel.isLoading
                    ContentLoadingShowEmpty = modelContentLoading.isLoading;
                }
        // Re-registering slot 0 on each pass moves the listener to the current observable; when
        // the model or its viewModel is null, null is passed and the old listener is dropped.
        updateRegistration(0, ContentLoadingShowEmpty);


                // With no observable the value stays false, so the stub ends up GONE.
                if (ContentLoadingShowEmpty != null) {
                    // read model.viewModel.isLoading.get()
                    ContentLoadingShowEmptyGet = ContentLoadingShowEmpty.get();
                }
        if ((dirtyFlags & 0x7L) != 0) {
            if (ContentLoadingShowEmptyGet) {
                    dirtyFlags |= 0x10L;
                }
            else {
                    dirtyFlags |= 0x8L;
                }
        }


                // read model.viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                ContentLoadingShowEmptyGetViewVISIBLEViewGONE = ((ContentLoadingShowEmptyGet) ? (0) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The stub's visibility is set only while it is uninflated, since inflating a ViewStub
        // removes it from the hierarchy.
        if (!contentEmptyStub.isInflated()) {
            this.contentEmptyStub.getViewStub().setVisibility(ContentLoadingShowEmptyGetViewVISIBLEViewGONE);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if (contentEmptyStub.isInflated()) {
            // The inflated layout's binding receives the viewModel object under id 41 only when
            // the model changes, not on a loading flip.
            this.contentEmptyStub.getBinding().setVariable(41, modelContentLoading);
        }
        // A null model clears the list, as adapter, decoration and layout manager are all null
        // here.
        this.messageList.setAdapter(modelAdapter);
        RecyclerViewBindings.addItemDecoration(this.messageList, modelDecoration);
        this.messageList.setLayoutManager(modelLayoutManager);
    }
    // Runs the inflated stub's pending bindings inside this pass so its views update together with
    // the list.
    if (contentEmptyStub.getBinding() != null) {
        executeBindingsOn(contentEmptyStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.viewModel.isLoading
      flag 1 (0x2L): model
      flag 2 (0x4L): null
      flag 3 (0x8L): model.viewModel.isLoading.get() ? View.VISIBLE : View.GONE
      flag 4 (0x10L): model.viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
