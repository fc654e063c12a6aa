/*
 * Binds a chat room screen to a UserProfilePresenter. It maps the inflated views, watches up to
 * six observables reached through the presenter, and pushes their values into the title, message
 * list, unread bubble, popup anchor and loading mask. Each observable change or setter call sets
 * one bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears the bits and
 * runs only the reads and view updates whose masks they hit. Click, scroll and popup-dismiss
 * events return through three adapter objects into onAction, onScrolled and onDismissed. The
 * included toolbar binding is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageBindingAdapter;
import app.binding.PopupBindingAdapter;
import app.binding.adapters.RecyclerViewBindings;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;
import app.ui.listeners.ActionAdapter;
import app.ui.listeners.DismissAdapter;
import app.ui.listeners.ScrollAdapter;
import app.viewmodel.ChatViewModel2;
import app.viewmodel.ChatViewModel;
import app.viewmodel.UserProfilePresenter;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ChatAdapter;
import com.melrovo.peace.model.dbmodel.UserBasic;

@SuppressWarnings("unchecked")
public class ChatRoomBinding extends ChatLayoutBinding implements ActionAdapter.ActionListener, ScrollAdapter.ScrollListener, DismissAdapter.DismissListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots. Slot 0, the root, contains one included layout,
        // room_im_tool_bar_active, and its binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"room_im_tool_bar_active"}, new int[]{6}, new int[]{R.layout.room_im_tool_bar_active});
        sViewsWithIds = new SparseIntArray();
        // tool_bar has an id but no expressions, so it is only looked up, into slot 7.
        sViewsWithIds.put(R.id.tool_bar, 7);
    }

    /**
     * Bits 0x1 userBasic, 0x2 local field 1, 0x4 showScrollToBottom, 0x8 loading, 0x10
     * layoutManager and 0x20 popupWindow match the local field ids 0 to 5. 0x40 means the view
     * model was replaced and 0x80 means a full invalidation. The field starts at -1 until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final View maskView;
    /**
     * The three listeners are built once in the constructor and reused on every pass, so the views
     * never receive a new listener instance.
     */
    @Nullable
    private final PopupBindingAdapter.ActionListener bottomListener;
    @Nullable
    private final RecyclerViewBindings.ScrollCallback scrollListener;
    @Nullable
    private final PopupWindow.OnDismissListener dismissListener;

    public ChatRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an eight-slot array. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (Button) bindings[4]
                , (RecyclerView) bindings[3]
                , (RoomImToolBarActiveBinding) bindings[6]
                , (Toolbar) bindings[7]
        );
        // The tags on bound views served only to find them, so clearing them leaves each view's
        // tag free for other uses.
        this.unReadMsgBubble.setTag(null);
        this.messageList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.maskView = (View) bindings[5];
        this.maskView.setTag(null);
        setRootTag(root);
        // listeners
        bottomListener = new ActionAdapter(this, 2);
        scrollListener = new ScrollAdapter(this, 3);
        dismissListener = new DismissAdapter(this, 1);
        // Forces the first pass to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is part of every mask tested in executeBindings, so
            // the next pass does all reads and all view updates.
            dirtyFlags = 0x80L;
        }
        // The included toolbar binding keeps its own flags, so it must be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 40 is accepted. Any other id returns false, so the caller can tell it
        // was not handled.
        if (40 == variableId) {
            setViewModel((UserProfilePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserProfilePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask except the lone 0x80 includes 0x40, so a new view model makes the next
            // pass re-read every path through the presenter.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar binding observes with the same owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 from an observable means its whole value changed. Each handler below marks its
        // bit only for that id and returns true, so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeChatUserBasic((ObservableField<UserBasic>) object, fieldId);
            case 1:
                // No mask in executeBindings tests bit 0x2, so this case only makes
                // hasPendingBindings report work until the next pass.
                return onChangeImToolbar((RoomImToolBarActiveBinding) object, fieldId);
            case 2:
                return onChangeNewMsgShow((ObservableBoolean) object, fieldId);
            case 3:
                // Local field 3 is registered with viewModel.loading, whose value drives the mask
                // view.
                return onChangeShowMask((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 5:
                return onChangePopupWindow((ObservableField<PopupWindow>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChatUserBasic(ObservableField<UserBasic> ChatUserBasic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImToolbar(RoomImToolBarActiveBinding ImToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNewMsgShow(ObservableBoolean NewMsgShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowMask(ObservableBoolean ShowMask, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutManager(ObservableField<RecyclerView.LayoutManager> LayoutManager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePopupWindow(ObservableField<PopupWindow> PopupWindow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving during this pass sets
        // its bits anew and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelNewMsgShowViewVISIBLEViewGONE = 0;
        PopupWindow viewModelPopupWindowGet = null;
        Action1 viewModelMessagePresenterScrollCallback = null;
        boolean viewModelLoadingGet = false;
        UserProfilePresenter viewModel = this.viewModel;
        ChatViewModel viewModelMessagePresenter = null;
        ChatViewModel2 viewModelHeaderPresenter = null;
        ObservableField<UserBasic> chatUserBasic = null;
        ChatAdapter viewModelMessagePresenterAdapter = null;
        RecyclerView.LayoutManager chatMessageListLayoutManagerGet = null;
        ObservableBoolean viewModelNewMsgShow = null;
        boolean viewModelNewMsgShowGet = false;
        ObservableBoolean viewModelLoading = null;
        String chatUserBasicNickName = null;
        ObservableField<RecyclerView.LayoutManager> chatMessageListLayoutManager = null;
        UserBasic chatUserBasicGet = null;
        ObservableField<PopupWindow> viewModelPopupWindow = null;

        // 0xfd covers every input bit except 0x2. If none of them is set, the read phase is
        // skipped, every view update below fails its mask, and only the toolbar pass runs.
        if ((dirtyFlags & 0xfdL) != 0) {

            // messagePresenter is read once here and shared by the adapter, bubble and layout
            // manager reads below.
            if ((dirtyFlags & 0xd4L) != 0) {
                // read viewModel.messagePresenter
                if (viewModel != null) {
                    viewModelMessagePresenter = viewModel.messagePresenter;
                }
                if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModelMessagePresenter != null) {
                        // read viewModel.messagePresenter.scrollCallback
                        viewModelMessagePresenterScrollCallback = viewModelMessagePresenter.scrollCallback;
                        // read viewModel.messagePresenter.adapter
                        viewModelMessagePresenterAdapter = viewModelMessagePresenter.adapter;
                    }
                }
                // Example: showScrollToBottom flips to true and sets 0x4, which passes only 0xfd,
                // 0xd4 and 0xc4. The presenter is read, get() returns true, and the bubble becomes
                // VISIBLE. The adapter, title, popup and mask are left untouched.
                if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModelMessagePresenter != null) {
                        // read viewModel.messagePresenter.showScrollToBottom
                        viewModelNewMsgShow = viewModelMessagePresenter.showScrollToBottom;
                    }
                    // Registering under local id 2 routes later changes of this observable to
                    // onChangeNewMsgShow. Passing null drops any earlier registration, so a
                    // replaced presenter's observable stops triggering rebinds.
                    updateRegistration(2, viewModelNewMsgShow);

                    if (viewModelNewMsgShow != null) {
                        // read viewModel.messagePresenter.showScrollToBottom.get()
                        viewModelNewMsgShowGet = viewModelNewMsgShow.get();
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModelNewMsgShowGet) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }

                    // read viewModel.messagePresenter.showScrollToBottom.get() ? View.VISIBLE : View.GONE
                    viewModelNewMsgShowViewVISIBLEViewGONE = ((viewModelNewMsgShowGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModelMessagePresenter != null) {
                        // read viewModel.messagePresenter.layoutManager
                        chatMessageListLayoutManager = viewModelMessagePresenter.layoutManager;
                    }
                    // If the presenter or the field is null, the layout manager stays null and is
                    // set on the list as is.
                    updateRegistration(4, chatMessageListLayoutManager);

                    if (chatMessageListLayoutManager != null) {
                        // read viewModel.messagePresenter.layoutManager.get()
                        chatMessageListLayoutManagerGet = chatMessageListLayoutManager.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerPresenter
                    viewModelHeaderPresenter = viewModel.headerPresenter;
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userBasic
                    chatUserBasic = viewModel.userBasic;
                }
                // With no view model, no field or a null user, the nickname stays null and the
                // title text is set to null.
                updateRegistration(0, chatUserBasic);

                if (chatUserBasic != null) {
                    // read viewModel.userBasic.get()
                    chatUserBasicGet = chatUserBasic.get();
                }

                if (chatUserBasicGet != null) {
                    // read viewModel.userBasic.get().nickName
                    chatUserBasicNickName = chatUserBasicGet.getNickName();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(3, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // A new popup sets bit 0x20, which rebinds the image view without touching the list or
            // title.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.popupWindow
                    viewModelPopupWindow = viewModel.popupWindow;
                }
                updateRegistration(5, viewModelPopupWindow);

                if (viewModelPopupWindow != null) {
                    // read viewModel.popupWindow.get()
                    viewModelPopupWindowGet = viewModelPopupWindow.get();
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.unReadMsgBubble.setVisibility(viewModelNewMsgShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The presenter's scroll callback becomes the bubble's click action.
            ViewBindings.setOnClickAction(this.unReadMsgBubble, viewModelMessagePresenterScrollCallback, false, 0L);

            this.messageList.setAdapter(viewModelMessagePresenterAdapter);

            // The header presenter is handed to the included toolbar, which applies it during
            // executeBindingsOn below.
            this.toolbarBinding.setModel(viewModelHeaderPresenter);

        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.messageList.setLayoutManager(chatMessageListLayoutManagerGet);
        }
        // Only a full invalidation attaches the scroll listener. It is set after construction and
        // after each invalidateAll, not on presenter changes, and always as the same instance.
        if ((dirtyFlags & 0x80L) != 0) {

            RecyclerViewBindings.setScrollListener(this.messageList, null, scrollListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, chatUserBasicNickName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The popup is bound with dismissListener and bottomListener, whose callbacks lead
            // into onDismissed and onAction.
            PopupBindingAdapter.bindPopup(this.imageView, viewModelPopupWindowGet, dismissListener, bottomListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ImageBindingAdapter.setShowMask(this.maskView, viewModelLoadingGet);
        }
        // Runs the toolbar's own pending bindings after this binding's, including the header
        // presenter just set.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Reached through bottomListener. The source id is ignored, and nothing happens while no view
     * model is set.
     */
    @Override
    public final void onAction(int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        UserProfilePresenter viewModel = this.viewModel;
        // viewModel.showLoading()
       viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showLoading();
        }

    }

    /**
     * Reached through scrollListener from the message list. Only the two int arguments are
     * forwarded, and a null view model drops the event.
     */
    @Override
    public final void onScrolled(int callbackArg_0, RecyclerView callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        UserProfilePresenter viewModel = this.viewModel;
        // viewModel.refreshMessageState(callbackArg_2, callbackArg_3)
       viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refreshMessageState(callbackArg_2, callbackArg_3);
        }

    }

    /**
     * Reached through dismissListener when the popup closes. It calls hideLoading, the counterpart
     * of the showLoading call in onAction.
     */
    @Override
    public final void onDismissed(int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        UserProfilePresenter viewModel = this.viewModel;
        // viewModel.hideLoading()
       viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.hideLoading();
        }

    }
}
