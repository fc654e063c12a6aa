/*
 * Holds typed references to the views of the layout_chat layout: the unread-message button, the
 * message list, the toolbar and the binding of the included toolbar layout. It also holds a
 * bindable UserProfilePresenter, whose setter is left abstract for a subclass. The static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_chat. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated siblings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

import app.viewmodel.UserProfilePresenter;

public abstract class ChatLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button unReadMsgBubble;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RoomImToolBarActiveBinding toolbarBinding;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until assigned; getViewModel returns it as it stands.
     */
    @Bindable
    protected UserProfilePresenter viewModel;

    public abstract void setViewModel(@Nullable UserProfilePresenter userProfilePresenter);

    protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUnReadMsgBubble, RecyclerView imList, RoomImToolBarActiveBinding imToolbar, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unReadMsgBubble = btnUnReadMsgBubble;
        this.messageList = imList;
        this.toolbarBinding = imToolbar;
        // Registering the included toolbar binding as contained means that executing this binding
        // also executes the toolbar's pending bindings.
        setContainedBinding(this.toolbarBinding);
        this.toolbar = toolBar;
    }

    @Nullable
    public UserProfilePresenter getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_chat and casts the result; with attachToRoot true the inflated view is
        // added to root.
        return (ChatLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat, root, attachToRoot, component);
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the view is created detached and the caller must add it
        // to a parent itself.
        return (ChatLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat, null, false, component);
    }

    public static ChatLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from layout_chat instead of inflating a new one.
        return (ChatLayoutBinding) ViewDataBinding.bind(component, view, R.layout.layout_chat);
    }
}
