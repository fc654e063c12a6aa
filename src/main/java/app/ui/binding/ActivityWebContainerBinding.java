/*
 * Abstract data-binding holder for the activity_web_container layout: it keeps the root view, one
 * child view reached as webviewInclude, and a bindable PlaceholderViewModel. Callers get an
 * instance through the inflate overloads, which build a new view tree, or through bind, which
 * wraps a view that already uses this layout. Every overload ends in ViewDataBinding with this
 * layout's resource id, and a concrete subclass supplies setModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.PlaceholderViewModel;

/**
 * WebView容器
 */
public abstract class ActivityWebContainerBinding extends ViewDataBinding {

    /**
     * Read by the layout's binding expressions. Only a subclass's setModel writes it, and getModel
     * returns it as is, which may be null.
     */
    @Bindable
    protected PlaceholderViewModel model;

    @NonNull
    public final View webviewInclude;

    /**
     * The subclass passes the root and webviewInclude after mapping the view tree. The local field
     * count tells the base class how many observable fields it may track for this layout.
     */
    protected ActivityWebContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, View webviewInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webviewInclude = webviewInclude;
    }

    public abstract void setModel(@Nullable PlaceholderViewModel model);

    @Nullable
    public PlaceholderViewModel getModel() {
        return model;
    }

    @NonNull
    public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWebContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_container, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWebContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_container, null, false, component);
    }

    public static ActivityWebContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebContainerBinding) ViewDataBinding.bind(component, view, R.layout.activity_web_container);
    }
}
