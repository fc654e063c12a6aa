/*
 * Binds a LikeRecordViewModel to the like list screen: a RecyclerView, a FrameLayout that holds a
 * detail fragment, and a ViewStub for the empty state. Five observables occupy local slots 0 to 4
 * and each sets one dirty bit: currentFragment, isEmpty, layoutManager, adapter and
 * emptyState.isLoading. Setting the view model and invalidateAll set two more bits.
 * executeBindings reads only what its snapshot requires, applies each view update under its own
 * mask, and then runs any inflated empty-state binding. Scroll events return through onItemEvent
 * to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LikeListAdapter;
import app.ui.listeners.ItemEventAdapter;
import app.ui.fragment.ContentFragment;
import app.viewmodel.LikeRecordViewModel;
import app.viewmodel.ListStateViewModel;
import app.binding.adapters.FragmentBindings;
import app.binding.adapters.RecyclerViewBindings;

public class LikeContentBinding extends LikeContentListBinding implements ItemEventAdapter.ItemEventListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the toolbar (slot 4) and the stub (slot 3) are found by id. Slots 0 to 2 are found
   * through binding tags, and the constructor clears those tags once the views are mapped.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tool_bar, 4);
    sViewsWithIds.put(R.id.content_empty_stub, 3);
  }

  /**
   * Bits: 0x1 currentFragment, 0x2 isEmpty, 0x4 layoutManager, 0x8 adapter, 0x10
   * emptyState.isLoading, 0x20 new view model, 0x40 full rebind. The initial -1 lasts only until
   * the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final RecyclerViewBindings.StateCallback listener;
  public LikeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LikeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable slots, cases 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
        , new ViewStubProxy((ViewStub) bindings[3])
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (View) bindings[4]
        );
    // Registers this binding as the stub proxy's container, which the proxy uses when the stub
    // inflates and its own binding is created.
    this.contentEmptyStub.setContainingBinding(this);
    this.fragmentContainer.setTag(null);
    this.likeContentList.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    listener = new ItemEventAdapter(this, 1);
    // Invalidate through binder
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 appears in every mask in executeBindings, including the scroll-listener one, so this
      // alone refreshes everything.
      dirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 19 is the variable id this binding uses for the view model, the same id setViewModel
    // announces. Other ids return false.
    if (19 == variableId) {
      setViewModel((LikeRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LikeRecordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x20 is in every read mask, so a new view model refetches all fields and re-registers all
      // five observables. Only the scroll listener, tied to 0x40, is not re-attached.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateRegistration calls: 0 currentFragment, 1 isEmpty, 2 layoutManager, 3
    // adapter, 4 emptyState.isLoading. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onDetailFragmentChanged((ObservableField<ContentFragment>) object, fieldId);
      case 1 :
        return onDetailShowChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onLayoutChanged((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
      case 3 :
        return onAdapterChanged((ObservableField<LikeListAdapter>) object, fieldId);
      case 4 :
        return onContentLoadingShowEmptyChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onDetailFragmentChanged(ObservableField<ContentFragment> viewModelDetailFragment, int fieldId) {
    // fieldId 0 reports a change of the whole value; returning true makes the base class queue a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onDetailShowChanged(ObservableBoolean viewModelDetailShow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onLayoutChanged(ObservableField<RecyclerView.LayoutManager> viewModelLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onAdapterChanged(ObservableField<LikeListAdapter> viewModelAdapter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onContentLoadingShowEmptyChanged(ObservableBoolean viewModelContentLoadingShowEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means changes that arrive during this pass
      // set fresh bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LikeRecordViewModel viewModelValue = viewModel;
    int viewModelContentLoadingShowEmptyViewVISIBLEViewGONE = 0;
    ObservableField<ContentFragment> viewModelDetailFragment = null;
    ObservableBoolean viewModelDetailShow = null;
    String viewModelFragmentTag = null;
    androidx.recyclerview.widget.DividerItemDecoration viewModelDecoration = null;
    androidx.fragment.app.FragmentManager viewModelFragmentManager = null;
    ObservableField<RecyclerView.LayoutManager> viewModelLayout = null;
    RecyclerView.LayoutManager layoutGet = null;
    ObservableField<LikeListAdapter> viewModelAdapter = null;
    boolean viewModelDetailShowGet = false;
    int viewModelDetailShowViewVISIBLEViewGONE = 0;
    ListStateViewModel viewModelContentLoading = null;
    androidx.recyclerview.widget.ItemTouchHelper viewModelItemTouchHelper = null;
    LikeListAdapter adapterGet = null;
    boolean viewModelContentLoadingShowEmptyGet = false;
    ObservableBoolean viewModelContentLoadingShowEmpty = null;
    ContentFragment detailFragmentGet = null;

    if ((dirtyFlags & 0x7fL) != 0) {


        // itemDecoration and headerAdapter are plain fields, so they are read only for a new view
        // model or a full rebind.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.itemDecoration
                    viewModelDecoration = viewModelValue.itemDecoration;
                    // read viewModel.headerAdapter
                    viewModelItemTouchHelper = viewModelValue.headerAdapter;
                }
        }
        // The fragment, the FragmentManager and the tag are read together because replaceFragment
        // takes all three.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.currentFragment
                    viewModelDetailFragment = viewModelValue.currentFragment;
                    // read viewModel.getFragmentManager()
                    viewModelFragmentManager = viewModelValue.getFragmentManager();
                    // read viewModel.getTag()
                    viewModelFragmentTag = viewModelValue.getTag();
                }
            // A null observable, as happens when there is no view model, removes the registration
            // in slot 0.
            updateRegistration(0, viewModelDetailFragment);


                // read viewModel.currentFragment.get()
                detailFragmentGet = (viewModelDetailFragment != null) ? viewModelDetailFragment.get() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.isEmpty
                    viewModelDetailShow = viewModelValue.isEmpty;
                }
            updateRegistration(1, viewModelDetailShow);


                // read viewModel.isEmpty.get()
                viewModelDetailShowGet = (viewModelDetailShow != null) ? viewModelDetailShow.get() : false;
            // When isEmpty is true the fragment container becomes VISIBLE; false or no view model
            // gives GONE. Example: isEmpty set to true sets only 0x2, which passes this mask and
            // 0x62 below, so only the container's visibility changes.
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelDetailShowGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read viewModel.isEmpty.get() ? View.VISIBLE : View.GONE
                viewModelDetailShowViewVISIBLEViewGONE = ((viewModelDetailShowGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.layoutManager
                    viewModelLayout = viewModelValue.layoutManager;
                }
            updateRegistration(2, viewModelLayout);


                // read viewModel.layoutManager.get()
                layoutGet = (viewModelLayout != null) ? viewModelLayout.get() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModelValue.adapter;
                }
            updateRegistration(3, viewModelAdapter);


                // read viewModel.adapter.get()
                adapterGet = (viewModelAdapter != null) ? viewModelAdapter.get() : null;
        }
        // This mask includes 0x20 and 0x40, which the 0x60 branch below relies on, because only
        // this block assigns viewModelContentLoading before it is handed to the stub's binding.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModelValue != null) {
                    // read viewModel.emptyState
                    viewModelContentLoading = viewModelValue.emptyState;
                }


                // isLoading sits under emptyState. A null emptyState removes the
                // registration and resolves to false, which means GONE.
                if (viewModelContentLoading != null) {
                    // read viewModel.emptyState.isLoading
                    viewModelContentLoadingShowEmpty = viewModelContentLoading.isLoading;
                }
            updateRegistration(4, viewModelContentLoadingShowEmpty);


                // read viewModel.emptyState.isLoading.get()
                viewModelContentLoadingShowEmptyGet = (viewModelContentLoadingShowEmpty != null) ? viewModelContentLoadingShowEmpty.get() : false;
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelContentLoadingShowEmptyGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.emptyState.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelContentLoadingShowEmptyViewVISIBLEViewGONE = ((viewModelContentLoadingShowEmptyGet) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x70L) != 0) {

        // Setting VISIBLE on a ViewStub that is not yet inflated inflates it; once it has been
        // inflated, this line is skipped. Example: isLoading turning true sets 0x10, the value
        // becomes VISIBLE, and the stub inflates.
        if (!this.contentEmptyStub.isInflated()) { this.contentEmptyStub.getViewStub().setVisibility(viewModelContentLoadingShowEmptyViewVISIBLEViewGONE);}
    }
    if ((dirtyFlags & 0x60L) != 0) {
            if (this.contentEmptyStub.isInflated()) {
                // Passes emptyState itself, possibly null, to the inflated layout's binding under
                // variable id 41.
                this.contentEmptyStub.getBinding().setVariable(41, viewModelContentLoading);
            }
        // Both the decoration and the touch helper are null when there is no view model.
        RecyclerViewBindings.addItemDecoration(this.likeContentList, viewModelDecoration);

        RecyclerViewBindings.setTouchHelper(this.likeContentList, viewModelItemTouchHelper);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        this.fragmentContainer.setVisibility(viewModelDetailShowViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // Receives the current fragment, the manager and the tag, all null when there is no view
        // model, with false as the last argument.
        FragmentBindings.replaceFragment(this.fragmentContainer, detailFragmentGet, viewModelFragmentManager, viewModelFragmentTag, false);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        this.likeContentList.setAdapter(adapterGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        this.likeContentList.setLayoutManager(layoutGet);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Attached only on a full rebind, because the listener looks up the view model at event
        // time.
        RecyclerViewBindings.setScrollListener(this.likeContentList, listener, null);
    }
    // Runs the stub layout's pending bindings in this same pass, so variable 41 set above reaches
    // its views now. The call is skipped while the stub has no binding.
    if (this.contentEmptyStub.getBinding() != null) {
        ViewDataBinding.executeBindingsOn(this.contentEmptyStub.getBinding());
    }
}

  // Listener Stub Implementations
  @Override
  public final void onItemEvent(int sourceId, RecyclerView recyclerView, int position){
      // The field is read when the event fires. Both the RecyclerView and the position are
      // forwarded, and the event is dropped if no view model is set.
      LikeRecordViewModel viewModel = this.viewModel;
      boolean androidDatabindingViewDataBindingSafeUnboxViewModelNotNull = false;
      androidDatabindingViewDataBindingSafeUnboxViewModelNotNull = viewModel != null;
      if (androidDatabindingViewDataBindingSafeUnboxViewModelNotNull) {



          viewModel.onScrollChanged(recyclerView,position);
      }
  }
}
