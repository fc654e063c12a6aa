/*
 * Base type for the view binding of the accompany_login_item layout. It holds the item's text and
 * image views and two bindable Integer values, content and image, which a subclass stores and
 * applies through the abstract setters. Every inflate and bind overload passes that single layout
 * id to ViewDataBinding, and the overloads without a component supply DataBindingUtil's default
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public abstract class AccompanyLoginItemBinding extends ViewDataBinding {
    /**
     * Filled only by a subclass's setContent; getContent returns null until then.
     */
    @Bindable
    protected Integer mContent;
    @Bindable
    protected Integer mImage;
    @NonNull
    public final TextView itemContent;
    @NonNull
    public final ImageView itemImage;

    /**
     * localFieldCount is how many observable slots the subclass may register; the views arrive
     * already located in the inflated tree.
     */
    protected AccompanyLoginItemBinding(Object bindingComponent, View root, int localFieldCount, TextView itemContent, ImageView itemImage) {
        super(bindingComponent, root, localFieldCount);
        this.itemContent = itemContent;
        this.itemImage = itemImage;
    }

    public abstract void setContent(@Nullable Integer content);

    @Nullable
    public Integer getContent() {
        return mContent;
    }

    public abstract void setImage(@Nullable Integer image);

    @Nullable
    public Integer getImage() {
        return mImage;
    }

    @NonNull
    public static AccompanyLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccompanyLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout id fixes which binding class the library builds;
        // with a null root, LayoutInflater ignores attachToRoot.
        return (AccompanyLoginItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accompany_login_item, root, attachToRoot, component);
    }

    @NonNull
    public static AccompanyLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccompanyLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // hierarchy itself.
        return (AccompanyLoginItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accompany_login_item, null, false, component);
    }

    public static AccompanyLoginItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccompanyLoginItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an accompany_login_item layout for the returned binding to
        // fit this type.
        return (AccompanyLoginItemBinding)ViewDataBinding.bind(component, view, R.layout.accompany_login_item);
    }
}
