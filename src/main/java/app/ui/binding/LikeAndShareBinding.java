/*
 * Base type for the like_and_share layout's binding. It holds the like container, divider and
 * share text views, plus a bindable LikeViewModel that a subclass's setModel stores and applies.
 * All inflate and bind overloads go through ViewDataBinding with that single layout id, and they
 * take DataBindingUtil's default component when the caller passes none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LikeViewModel;
import com.melrovo.peace.R;

public abstract class LikeAndShareBinding extends ViewDataBinding {
    /**
     * Stays null until setModel runs in a subclass; getModel hands back this field directly.
     */
    @Bindable
    protected LikeViewModel model;
    @NonNull
    public final LinearLayout likeIcon;
    @NonNull
    public final View likeShareDivider;
    @NonNull
    public final TextView shareIcon;

    /**
     * The views come from the already inflated tree; localFieldCount bounds the observable slots a
     * subclass may register.
     */
    protected LikeAndShareBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout likeIcon, View likeShareDivider, TextView shareIcon) {
        super(bindingComponent, root, localFieldCount);
        this.likeIcon = likeIcon;
        this.likeShareDivider = likeShareDivider;
        this.shareIcon = shareIcon;
    }

    public abstract void setModel(@Nullable LikeViewModel model);

    @Nullable
    public LikeViewModel getModel() {
        return model;
    }

    @NonNull
    public static LikeAndShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LikeAndShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type; with a null root,
        // attachToRoot is ignored.
        return (LikeAndShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.like_and_share, root, attachToRoot, component);
    }

    @NonNull
    public static LikeAndShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LikeAndShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (LikeAndShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.like_and_share, null, false, component);
    }

    public static LikeAndShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LikeAndShareBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a like_and_share layout for the cast to fit.
        return (LikeAndShareBinding)ViewDataBinding.bind(component, view, R.layout.like_and_share);
    }
}
