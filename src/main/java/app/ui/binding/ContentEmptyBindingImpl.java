/*
 * Connects a fragment's friend RecyclerView and an empty-state ViewStub to a FriendsListViewModel
 * through dirty bits. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later reads and clears those bits and pushes values into the views. The
 * model supplies the list's adapter, divider decoration and layout manager, and its uiState
 * loading flag is registered as local field 0, so changes to it come back through onFieldChange.
 * Once the stub is inflated, its own binding receives uiState on model or initial passes and is
 * executed at the end of every pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.adapter.FriendListAdapter;
import app.viewmodel.FriendsListViewModel;
import app.viewmodel.ListStateViewModel;

/**
 * Binds the friend list and an empty-state stub to FriendsListViewModel. The stub's visibility
 * follows uiState.isLoading, which is observed, so it updates without a new model being
 * set.
 */
public class ContentEmptyBindingImpl extends FragmentFriendsListBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // The stub is located by its id. The list and root are located by binding tags, which the
        // constructor clears once the views are found.
        viewIndexes.put(com.melrovo.peace.R.id.content_empty_stub, 2);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContentEmptyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills an array of 3 views: slot 0 is the root ConstraintLayout, slot 1 the
        // RecyclerView and slot 2 the ViewStub, and the private constructor casts them in that
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, viewIndexes));
    }
    private ContentEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for uiState.isLoading at local field id 0.
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Linking the proxy to this binding lets the stub's layout, once inflated, become a child
        // binding that executeBindings can drive.
        this.contentEmptyStub.setContainingBinding(this);
        this.friendList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; invalidateAll replaces the all-ones starting flags with
        // just the initial-binding bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending model or loading bits, which loses
                // nothing because bit 2 alone passes both the 0x7 and 0x6 masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; pending work in the stub's inflated
            // binding is not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 is the model variable, the same id announced by notifyPropertyChanged in
        // setFriendsModel; any other id is left unset and reported as false.
        if (21 == variableId) {
            setFriendsModel((FriendsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendsModel(@androidx.annotation.Nullable FriendsListViewModel Model) {
        this.friendsModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 1 makes the next pass re-read the adapter, decoration and layout manager and
        // re-register the loading flag from the new model's uiState.
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentLoadingShowEmptyChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onContentLoadingShowEmptyChange(androidx.databinding.ObservableBoolean ContentLoadingShowEmpty, int fieldId) {
        switch (fieldId) {
            // An ObservableBoolean's set reports field id 0 as a whole-object change; setting bit
            // 0 and returning true lets the base class schedule a rebind.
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
            // Copying and zeroing the flags inside the lock means a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendsListViewModel model = this.friendsModel;
        FriendListAdapter modelAdapter = null;
        androidx.databinding.ObservableBoolean contentLoadingShowEmpty = null;
        ListStateViewModel uiState = null;
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = null;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = null;
        int contentEmptyStubVisibility = 0;
        boolean showEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // The list objects are re-read only when the model changed or on the first bind (mask
            // 0x6), not when only the loading flag changed.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        modelAdapter = model.friendsAdapter;
                        itemDecoration = model.dividerDecoration;
                        layoutManager = model.layoutManager;
                    }
            }
                if (model != null) {
                    uiState = model.uiState;
                }


                if (uiState != null) {
                    contentLoadingShowEmpty = uiState.isLoading;
                }
            // Registering on every pass moves the listener to the current model's flag; with a
            // null model, uiState or flag this is null and observation stops.
            updateRegistration(0, contentLoadingShowEmpty);


                if (contentLoadingShowEmpty != null) {
                    showEmpty = contentLoadingShowEmpty.get();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if(showEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // 0 is View.VISIBLE and 8 is View.GONE. For example, isLoading true gives 0; a
                    // null model, null uiState or null flag leaves showEmpty false and gives 8.
                    contentEmptyStubVisibility = ((showEmpty) ? (0) : (8));
                }
        if ((dirtyFlags & 0x7L) != 0) {
            // before inflation only the stub's visibility can be set
            if (!contentEmptyStub.isInflated()) {
                contentEmptyStub.getViewStub().setVisibility(contentEmptyStubVisibility);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (contentEmptyStub.isInflated()) {
                    // After inflation the stub's own binding takes uiState under variable id 41,
                    // but only on model or initial passes.
                    contentEmptyStub.getBinding().setVariable(41, uiState);
                }
            // With a null model these receive null, so the list loses its adapter and layout
            // manager.
            this.friendList.setAdapter(modelAdapter);
            app.binding.adapters.RecyclerViewBindings.addItemDecoration(this.friendList, itemDecoration);
            this.friendList.setLayoutManager(layoutManager);
        }
        if (contentEmptyStub.getBinding() != null) {
            // Runs the child binding's pending work right away so it stays in step with this pass.
            executeBindingsOn(contentEmptyStub.getBinding());
        }
    }
    // bit 0: uiState.isLoading, bit 1: model, bit 2: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
