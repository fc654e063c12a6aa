/*
 * Declares the binding for a conversation list item. It holds the seven views of the
 * item_conversation layout as public final fields, along with the current
 * ConversationItemViewModel. Static inflate and bind factories create the concrete subclass
 * through ViewDataBinding, and subclasses implement setConversationModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConversationItemViewModel;

import com.melrovo.peace.R;
import com.flyco.tablayout.widget.MsgView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemConversationBinding extends ViewDataBinding {

    /**
     * Returned by getConversationModel; it stays null until a subclass assigns it.
     */
    @Bindable
    protected ConversationItemViewModel mConversationModel;
    @NonNull
    public final LinearLayout detailIdentity;
    @NonNull
    public final TextView itemMsgContact;
    @NonNull
    public final TextView itemMsgContent;
    @NonNull
    public final RelativeLayout itemMsgDetailArea;
    @NonNull
    public final TextView itemMsgTime;
    @NonNull
    public final MsgView itemMsgUnreadNum;
    @NonNull
    public final RoundedImageView itemMsgUserHead;

    /**
     * Receives views already located by a subclass and stores them unchanged. _localFieldCount
     * tells ViewDataBinding how many observable slots the subclass uses.
     */
    protected ItemConversationBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, LinearLayout detailIdentity, TextView itemMsgContact, TextView itemMsgContent,
                                      RelativeLayout itemMsgDetailArea, TextView itemMsgTime, MsgView itemMsgUnreadNum,
                                      RoundedImageView itemMsgUserHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailIdentity = detailIdentity;
        this.itemMsgContact = itemMsgContact;
        this.itemMsgContent = itemMsgContent;
        this.itemMsgDetailArea = itemMsgDetailArea;
        this.itemMsgTime = itemMsgTime;
        this.itemMsgUnreadNum = itemMsgUnreadNum;
        this.itemMsgUserHead = itemMsgUserHead;
    }

    public abstract void setConversationModel(@Nullable ConversationItemViewModel conversationModel);

    @Nullable
    public ConversationItemViewModel getConversationModel() {
        return mConversationModel;
    }

    /**
     * Uses the default binding component; when attachToRoot is true the inflated view is added to
     * root.
     */
    @NonNull
    public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout does not produce an
        // ItemConversationBinding.
        return (ItemConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the root view
        // itself.
        return (ItemConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_conversation, null, false, component);
    }

    /**
     * view must be the root of an item_conversation layout for the lookup to return this type.
     */
    public static ItemConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemConversationBinding) ViewDataBinding.bind(component, view, R.layout.item_conversation);
    }
}
