/*
 * Binds a SystemMessageViewModel to a message list screen: through the model's chatViewModel it
 * supplies the RecyclerView's adapter and layout manager, and it drives the unread bubble button's
 * visibility and click action. Setting the model, or a change in one of two observables
 * (layoutManager and showScrollToBottom), sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots those bits and updates only the views whose masks they hit. The
 * views and the model field belong to SystemMessageBinding, which this class fills through its
 * constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ChatAdapter;

import app.binding.adapters.ViewBindings;
import app.viewmodel.ChatViewModel;
import app.viewmodel.SystemMessageViewModel;
import rx.functions.Action1;

public class SystemListBinding extends SystemMessageBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar is the only view found by id; it lands in slot 3, after the tagged root,
        // list and button at 0 to 2.
        sViewsWithIds.put(R.id.tool_bar, 3);
    }

    // views
    @androidx.annotation.NonNull
    private final RelativeLayout mRootLayout;

    public SystemListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Maps the view tree into a four-slot array before the private constructor picks out each
        // view by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SystemListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for chatViewModel.layoutManager and 1 for
        // chatViewModel.showScrollToBottom.
        super(bindingComponent, root, 2
                , (Button) bindings[2]
                , (RecyclerView) bindings[1]
                , (View) bindings[3]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.btnUnReadMsgBubble.setTag(null);
        this.imList.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called after the field initializers have run, so mDirtyFlags becomes 0x8 and the first
        // pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in all three masks (0xc, 0xd and 0xe), so it alone forces a full pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 37 is the same id setModel passes to notifyPropertyChanged; any other id is reported
        // as not set.
        if (37 == variableId) {
            setModel((SystemMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable SystemMessageViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x4 also lies in all three masks, so a new model refreshes the adapter, layout
            // manager, bubble visibility and click action.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot; unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutManager((androidx.databinding.ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeNewMsgShow((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutManager(androidx.databinding.ObservableField<RecyclerView.LayoutManager> LayoutManager, int fieldId) {
        // Only whole-value notifications, with fieldId 0, mark the layout manager dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewMsgShow(ObservableBoolean NewMsgShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so changes arriving during the pass
            // schedule another pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        SystemMessageViewModel model = this.model;
        // model.chatViewModel.showScrollToBottom != null ? model.chatViewModel.showScrollToBottom.get() : false
        boolean NewMsgShowModel$h = false;
        // model.chatViewModel.layoutManager != null ? model.chatViewModel.layoutManager.get() : null
        RecyclerView.LayoutManager LayoutManagerModel$h = null;
        // model.chatViewModel.showScrollToBottom.get() ? VISIBLE : GONE
        int NewMsgShowModelNewMsgShowInt0InputLiveData = 0;
        // model.chatViewModel.showScrollToBottom
        ObservableBoolean NewMsgShowModel = null;
        // model.chatViewModel != null ? model.chatViewModel.scrollCallback : null
        Action1 ChatViewModelScrollCallback = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.chatViewModel
        ChatViewModel ChatViewModel = null;
        // model.chatViewModel != null ? model.chatViewModel.adapter : null
        ChatAdapter ChatViewModelAdapter = null;
        // model.chatViewModel != null ? model.chatViewModel.layoutManager : null
        androidx.databinding.ObservableField<RecyclerView.LayoutManager> LayoutManagerModel = null;

        // chatViewModel is read on every pass, whatever the bits, because each branch below starts
        // from it; a null model leaves it null, and every view then gets its default.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            ChatViewModel = model.chatViewModel;
        }

        // adapter and scrollCallback are plain fields, reread only when the model changes or on
        // full invalidation.
        if((dirtyFlags & 0xcL) != 0) {


                if (ChatViewModel != null) {
                    // read model.chatViewModel.adapter
                    ChatViewModelAdapter = ChatViewModel.adapter;
                    // read model.chatViewModel.scrollCallback
                    ChatViewModelScrollCallback = ChatViewModel.scrollCallback;
                }
        }
        // Mask 0xd means layoutManager, model or full invalidate. Example: when a new
        // LayoutManager is set into the observable, dirtyFlags is 0x1; 0x1 & 0xd is nonzero, so
        // setLayoutManager runs, while 0x1 & 0xc and 0x1 & 0xe are zero, so the adapter and bubble
        // stay as they are.
        if((dirtyFlags & 0xdL) != 0) {


                if (ChatViewModel != null) {
                    // read model.chatViewModel.layoutManager
                    LayoutManagerModel = ChatViewModel.layoutManager;
                }
            // Points slot 0 at the current layoutManager observable, or at nothing when the chain
            // is null, so later sets reach onChangeLayoutManager.
            updateRegistration(0, LayoutManagerModel);


                if (LayoutManagerModel != null) {
                    // read model.chatViewModel.layoutManager.get()
                    LayoutManagerModel$h = LayoutManagerModel.get();
                }
        }
        if((dirtyFlags & 0xeL) != 0) {


                if (ChatViewModel != null) {
                    // read model.chatViewModel.showScrollToBottom
                    NewMsgShowModel = ChatViewModel.showScrollToBottom;
                }
            // Slot 1 is pointed at showScrollToBottom the same way, so its changes reach
            // onChangeNewMsgShow.
            updateRegistration(1, NewMsgShowModel);


                if (NewMsgShowModel != null) {
                    // read model.chatViewModel.showScrollToBottom.get()
                    NewMsgShowModel$h = NewMsgShowModel.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(NewMsgShowModel$h) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read VISIBLE : GONE
                NewMsgShowModelNewMsgShowInt0InputLiveData = NewMsgShowModel$h ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnUnReadMsgBubble.setVisibility(NewMsgShowModelNewMsgShowInt0InputLiveData);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClickAction(this.btnUnReadMsgBubble, ChatViewModelScrollCallback, false, 0);
            this.imList.setAdapter(ChatViewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the chain or its value is null, null is passed on as the layout manager.
            this.imList.setLayoutManager(LayoutManagerModel$h);
        }
    }
    // dirty flags: 0x1 layoutManager, 0x2 showScrollToBottom, 0x4 model, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
