/*
 * Keeps one conversation row in step with a ConversationItemViewModel. The model's five observable
 * fields and its conversation record drive the contact name, time, last message, unread badge,
 * avatar and status icon, and its two actions drive click and long click on the row. Each change
 * sets a bit in mDirtyFlags: 0x1 to 0x10 for the observables in slots 0 to 4, 0x20 for a new model
 * and 0x40 for invalidateAll. requestRebind leads to executeBindings, which takes and clears the
 * bits and refreshes only the views whose mask overlaps them. With no model set, views receive
 * null or zero values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageBindingAdapter;
import app.binding.UnreadNumBindingAdapter;
import app.viewmodel.ConversationItemViewModel;

import com.melrovo.peace.R;

import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

public class ConversationItemBinding extends ItemConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of two views that carry no expressions to slots 7 and 8 of the array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_msg_detail_area, 7);
        sViewsWithIds.put(R.id.detail_identity, 8);
    }
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final ImageView statusIcon;

    public ConversationItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a nine-slot array, which the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConversationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding watches, matching
        // updateRegistration slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.flyco.tablayout.widget.MsgView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Tags on the bound views are cleared after mapping. setRootTag then links the root view
        // to this binding, and invalidateAll queues the first full bind.
        this.itemMsgContact.setTag(null);
        this.itemMsgContent.setTag(null);
        this.itemMsgTime.setTag(null);
        this.itemMsgUnreadNum.setTag(null);
        this.itemMsgUserHead.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[4];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bit rather than OR-ing it in. 0x40 is part of every mask tested
                // in executeBindings, so this one bit refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is handled, which is the same id setConversationModel reports to
        // property listeners. Any other id returns false and changes nothing.
        if (24 == variableId) {
            setConversationModel((ConversationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationModel(@Nullable ConversationItemViewModel ConversationModel) {
        // The field is written outside the lock. The 0x20 bit then makes executeBindings reread
        // every observable from the new model and re-register all five slots, which moves the
        // listeners off the old model's fields.
        this.mConversationModel = ConversationModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 draftFlag, 1 avatarRes, 2
        // statusIcon, 3 unreadCount, 4 lastMessage. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeConversationBufferType((androidx.databinding.ObservableField<TextView.BufferType>) object, fieldId);
            case 1 :
                return onChangeConversationHoldRes((ObservableInt) object, fieldId);
            case 2 :
                return onChangeConversationDrawableLeft((ObservableInt) object, fieldId);
            case 3 :
                return onChangeConversationUnreadNum((ObservableInt) object, fieldId);
            case 4 :
                return onChangeConversationContent((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConversationBufferType(androidx.databinding.ObservableField<TextView.BufferType> ConversationBufferType, int fieldId) {
        // A fieldId of 0 means the observable's whole value changed. Any other property id is
        // ignored and returns false, and the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationHoldRes(ObservableInt ConversationHoldRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationDrawableLeft(ObservableInt ConversationDrawableLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationUnreadNum(ObservableInt ConversationUnreadNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationContent(androidx.databinding.ObservableField<CharSequence> ConversationContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.widget.TextView.BufferType> conversationMDraftFlag1 = null;
        int conversationAvatarResGet = 0;
        ConversationItemViewModel conversationModel = mConversationModel;
        Action1 conversationOnClickActionInstance = null;
        ObservableInt conversationAvatarRes = null;
        java.lang.String conversationModelConversationGetHeaderThumbAuto = null;
        Action1 conversationOnDeleteActionInstance = null;
        com.melrovo.peace.model.dbmodel.MConversation conversationModelConversation = null;
        int conversationUnreadCountGet = 0;
        android.widget.TextView.BufferType conversationMDraftFlag1Get = null;
        java.lang.CharSequence conversationLastMessageGet = null;
        ObservableInt conversationStatusIcon = null;
        int conversationStatusIconGetIntVIEWGONEVIEWVISIBLE = 0;
        ObservableInt conversationUnreadCount = null;
        java.lang.String conversationModelConversationGetContactAuto = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> conversationLastMessage = null;
        java.lang.String conversationModelConversationGetDisplayLastDate = null;
        int conversationStatusIconGetInt0 = 0;

        // 0x7f is the union of all seven bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 covers a new model, a full invalidate or a draftFlag change. Slot 0 is
            // re-registered each time, and when there is no model it is registered as null, which
            // drops the listener.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (conversationModel != null) {
                        conversationMDraftFlag1 = conversationModel.draftFlag;
                    }
                    updateRegistration(0, conversationMDraftFlag1);


                    if (conversationMDraftFlag1 != null) {
                        conversationMDraftFlag1Get = conversationMDraftFlag1.get();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    if (conversationModel != null) {
                        conversationOnClickActionInstance = conversationModel.onClickAction;
                        conversationOnDeleteActionInstance = conversationModel.onDeleteAction;
                    }
            }
            // The avatar block runs on 0x62 because loadImage needs both the avatarRes value and
            // the conversation's header thumb. Either a new model or an avatarRes change triggers
            // it.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (conversationModel != null) {
                        conversationAvatarRes = conversationModel.avatarRes;
                        conversationModelConversation = conversationModel.conversation;
                    }
                    updateRegistration(1, conversationAvatarRes);


                    if (conversationAvatarRes != null) {
                        conversationAvatarResGet = conversationAvatarRes.get();
                    }
                if (conversationModelConversation != null) {
                        conversationModelConversationGetHeaderThumbAuto = conversationModelConversation.getHeaderThumbAuto();
                }
                // Contact and date come from plain getters, not observables. They are read only
                // when the model is replaced or invalidated, not when avatarRes alone changes.
                if ((dirtyFlags & 0x60L) != 0 && conversationModelConversation != null) {

                        conversationModelConversationGetContactAuto = conversationModelConversation.getContactAuto();
                        conversationModelConversationGetDisplayLastDate = conversationModelConversation.getDisplayLastDate();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (conversationModel != null) {
                        conversationStatusIcon = conversationModel.statusIcon;
                    }
                    updateRegistration(2, conversationStatusIcon);


                    if (conversationStatusIcon != null) {
                        conversationStatusIconGetInt0 = conversationStatusIcon.get();
                    }
                    // A status value of 0 selects GONE, and the same 0 is passed to
                    // setImageResource further down. Any nonzero value shows the icon with that
                    // resource.
                    boolean conversationStatusIconGetInt0Int0 = (conversationStatusIconGetInt0) == (0);
                if ((dirtyFlags & 0x64L) != 0) {
                    if(conversationStatusIconGetInt0Int0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // no status icon resource hides the icon
                    conversationStatusIconGetIntVIEWGONEVIEWVISIBLE = ((conversationStatusIconGetInt0Int0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // For example, unreadCount.set(3) calls onFieldChange(3, ..., 0), which sets 0x8. The
            // next pass enters only the 0x68 branches, so only the unread badge is redrawn, with
            // 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (conversationModel != null) {
                        conversationUnreadCount = conversationModel.unreadCount;
                    }
                    updateRegistration(3, conversationUnreadCount);


                    if (conversationUnreadCount != null) {
                        conversationUnreadCountGet = conversationUnreadCount.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (conversationModel != null) {
                        conversationLastMessage = conversationModel.lastMessage;
                    }
                    updateRegistration(4, conversationLastMessage);


                    if (conversationLastMessage != null) {
                        conversationLastMessageGet = conversationLastMessage.get();
                    }
            }
        }
        // Both row listeners and the two plain texts are reapplied only on 0x60. With a null model
        // both actions are null and both texts are set to null.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindings.setOnLongClickAction(this.itemLayout, conversationOnDeleteActionInstance);
            ViewBindings.setOnClickAction(this.itemLayout, conversationOnClickActionInstance, false, 0L);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMsgContact, conversationModelConversationGetContactAuto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMsgTime, conversationModelConversationGetDisplayLastDate);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setBufferType(this.itemMsgContent, conversationMDraftFlag1Get);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMsgContent, conversationLastMessageGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The raw int from unreadCount goes to the adapter unchanged; it is 0 when the model
            // or the observable is null.
            UnreadNumBindingAdapter.setUnreadNum(this.itemMsgUnreadNum, conversationUnreadCountGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The header thumb and the avatarRes value are passed together; with no model they are
            // null and 0.
            ImageBindingAdapter.loadImage(this.itemMsgUserHead, conversationModelConversationGetHeaderThumbAuto, conversationAvatarResGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Visibility and image are both updated whenever status, the model or invalidation is
            // dirty, so a switch back to 0 hides the icon and clears its image in the same pass.
            this.statusIcon.setVisibility(conversationStatusIconGetIntVIEWGONEVIEWVISIBLE);
            this.statusIcon.setImageResource(conversationStatusIconGetInt0);
        }
    }
    // pending binding updates; -1 marks everything dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
