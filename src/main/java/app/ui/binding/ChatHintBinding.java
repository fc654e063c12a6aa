/*
 * Declares the binding type for the chat hint layout. It holds the layout's two text views and two
 * nullable view models, one for a time divider and one for a text message, and subclasses
 * implement the setters. Every static inflate and bind overload ends in the library's
 * inflateInternal or bind call with layout_chat_hint, so a caller gets the view tree and this
 * binding in one step. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.chat.TextMessageViewModel;
import app.viewmodel.chat.TimeDividerViewModel;
import com.melrovo.peace.R;

public abstract class ChatHintBinding extends ViewDataBinding {

    @NonNull
    public final TextView chatItemTime;
    @NonNull
    public final TextView textHint;
    @Bindable
    protected TimeDividerViewModel hintViewModel;
    @Bindable
    protected TextMessageViewModel chatViewModel;

    /**
     * The caller has already located both views. _localFieldCount goes to ViewDataBinding, which
     * sizes its table of observed fields from it.
     */
    protected ChatHintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatItemTime, TextView textHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatItemTime = chatItemTime;
        this.textHint = textHint;
    }

    public abstract void setHintViewModel(@Nullable TimeDividerViewModel hintViewModel);

    @Nullable
    public TimeDividerViewModel getHintViewModel() {
        return hintViewModel;
    }

    public abstract void setChatViewModel(@Nullable TextMessageViewModel chatViewModel);

    @Nullable
    public TextMessageViewModel getChatViewModel() {
        return chatViewModel;
    }

    @NonNull
    public static ChatHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ChatHintBinding>inflateInternal(inflater, R.layout.layout_chat_hint, root, attachToRoot, component);
    }

    @NonNull
    public static ChatHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root view is detached, and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ChatHintBinding>inflateInternal(inflater, R.layout.layout_chat_hint, null, false, component);
    }

    public static ChatHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatHintBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree was inflated from layout_chat_hint, the layout
        // id passed to the lookup.
        return (ChatHintBinding) bind(component, view, R.layout.layout_chat_hint);
    }
}
