/*
 * Base type for the fragment_head_name_edit layout's binding. It exposes the clear button,
 * nickname hint, toolbar and ViewPager views, plus a bindable ProfileEditPresenter named model
 * whose setter a subclass supplies. The inflate and bind overloads all resolve to ViewDataBinding
 * calls with that one layout id, and they use DataBindingUtil's default component when none is
 * given.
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
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ProfileEditPresenter;
import com.melrovo.peace.R;

public abstract class HeadNameEditBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setModel stores a presenter; getModel returns it as is.
     */
    @Bindable
    protected ProfileEditPresenter model;
    @NonNull
    public final ImageView clearInput;
    @NonNull
    public final TextView nickNameHint;
    @NonNull
    public final View toolBar;
    /**
     * toolBar is typed as a plain View, so callers must cast it to reach anything beyond View
     * methods.
     */
    @NonNull
    public final ViewPager viewPager;

    protected HeadNameEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView clearInput, TextView nickNameHint, View toolBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.clearInput = clearInput;
        this.nickNameHint = nickNameHint;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

    public abstract void setModel(@Nullable ProfileEditPresenter model);

    @Nullable
    public ProfileEditPresenter getModel() {
        return model;
    }

    @NonNull
    public static HeadNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the layout id selecting this binding type; with a null root,
        // attachToRoot has no effect.
        return (HeadNameEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_head_name_edit, root, attachToRoot, component);
    }

    @NonNull
    public static HeadNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached tree that the caller must add to a parent itself.
        return (HeadNameEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_head_name_edit, null, false, component);
    }

    public static HeadNameEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadNameEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in has to be the root of a fragment_head_name_edit layout for the cast
        // to fit.
        return (HeadNameEditBinding)ViewDataBinding.bind(component, view, R.layout.fragment_head_name_edit);
    }
}
