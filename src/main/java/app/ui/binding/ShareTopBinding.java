/*
 * Abstract binding for layout_share_top that holds four views: an ImageView, a ConstraintLayout
 * container and two TextViews. It declares no variables. The inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and those without a
 * component use DataBindingUtil's default. A concrete subclass finds the views in the inflated
 * hierarchy and passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public abstract class ShareTopBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final ImageView ivShareIcon;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutShareTop;
    @androidx.annotation.NonNull
    public final TextView tvAppDesc;
    @androidx.annotation.NonNull
    public final TextView tvAppName;

    /**
     * Stores the views handed over by the subclass; localFieldCount is the number of observable
     * slots, which ShareTopBindingImpl passes as 0.
     */
    protected ShareTopBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivShareIcon
        , ConstraintLayout layoutShareTop
        , TextView tvAppDesc
        , TextView tvAppName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivShareIcon = ivShareIcon;
        this.layoutShareTop = layoutShareTop;
        this.tvAppDesc = tvAppDesc;
        this.tvAppName = tvAppName;
    }
    @androidx.annotation.NonNull
    public static ShareTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ShareTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // root supplies layout params even when attachToRoot is false; the cast holds only for
        // views inflated from layout_share_top.
        return (ShareTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_top, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ShareTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ShareTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view has no parent layout
        // params.
        return (ShareTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_top, null, false, component);
    }
    public static ShareTopBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareTopBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an already inflated layout_share_top view instead of inflating a new one.
        return (ShareTopBinding)ViewDataBinding.bind(component, view, R.layout.layout_share_top);
    }



}
