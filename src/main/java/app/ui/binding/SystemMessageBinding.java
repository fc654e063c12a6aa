/*
 * Abstract binding for layout_system_message. It exposes a button, a RecyclerView and a View field
 * named toolBar, plus a bindable SystemMessageViewModel that a concrete subclass stores through
 * setModel. Every static factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Those without a component argument use
 * DataBindingUtil's default.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

import app.viewmodel.SystemMessageViewModel;

public abstract class SystemMessageBinding extends ViewDataBinding {
    @androidx.databinding.Bindable
    protected SystemMessageViewModel model;
    @androidx.annotation.NonNull
    public final Button btnUnReadMsgBubble;
    @androidx.annotation.NonNull
    public final RecyclerView imList;
    /**
     * Typed as plain View, so callers must cast it to use anything beyond View methods.
     */
    @androidx.annotation.NonNull
    public final View toolBar;

    /**
     * Stores the views cast by the subclass from its mapped views array; localFieldCount is the
     * number of observable slots that subclass will register.
     */
    protected SystemMessageBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnUnReadMsgBubble
        , RecyclerView imList
        , View toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnUnReadMsgBubble = btnUnReadMsgBubble;
        this.imList = imList;
        this.toolBar = toolBar;
    }
    //getters
    @androidx.annotation.Nullable
    public SystemMessageViewModel getModel() {
        // Returns whatever the subclass last stored; this may be null.
        return model;
    }
    //setters
    public abstract void setModel(@androidx.annotation.Nullable SystemMessageViewModel model);
    @androidx.annotation.NonNull
    public static SystemMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SystemMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is false the view is not added to root, but root still supplies its
        // layout params.
        return (SystemMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_system_message, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static SystemMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SystemMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root view is free to be
        // added elsewhere.
        return (SystemMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_system_message, null, false, component);
    }
    public static SystemMessageBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SystemMessageBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds to an existing view; the cast assumes the view was inflated from
        // layout_system_message.
        return (SystemMessageBinding)ViewDataBinding.bind(component, view, R.layout.layout_system_message);
    }



}
