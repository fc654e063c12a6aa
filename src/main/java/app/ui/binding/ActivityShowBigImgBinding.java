/*
 * Holds typed references to the views of the big-image screen layout (a save button, a toolbar
 * row, a count label, a HackyViewPager page view and a Toolbar) and the ImageListViewModel bound
 * to them. Every static inflate and bind method goes through the data binding library with the
 * same activity_show_big_img layout resource and casts the result to this type. The instance it
 * returns must therefore supply setViewModel and the view updates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.melrovo.peace.widget.HackyViewPager;

import app.viewmodel.ImageListViewModel;

/**
 * The constructor is protected, so code outside the package and its subclasses gets instances from
 * the static inflate and bind methods.
 */
public abstract class ActivityShowBigImgBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSaveImg;
    @NonNull
    public final LinearLayout layoutShowImageToolBar;
    @NonNull
    public final TextView showImageCount;
    @NonNull
    public final HackyViewPager showImagePage;
    @NonNull
    public final Toolbar toolBar;
    /**
     * Read as is by getViewModel, so it stays null until an implementation of setViewModel stores
     * a model here.
     */
    @Bindable
    protected ImageListViewModel mViewModel;

    /**
     * The local field count is handed to the base class, which sizes its slots for observable
     * listeners with it; the view fields are final, so they keep these references for the life of
     * the binding.
     */
    protected ActivityShowBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSaveImg, LinearLayout layoutShowImageToolBar, TextView showImageCount, HackyViewPager showImagePage, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveImg = btnSaveImg;
        this.layoutShowImageToolBar = layoutShowImageToolBar;
        this.showImageCount = showImageCount;
        this.showImagePage = showImagePage;
        this.toolBar = toolBar;
    }

    public abstract void setViewModel(@Nullable ImageListViewModel viewModel);

    @Nullable
    public ImageListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false the root only supplies layout
     * parameters and the caller adds the view itself.
     */
    @NonNull
    public static ActivityShowBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityShowBigImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_big_img, root, attachToRoot, component);
    }

    /**
     * Passes no parent and does not attach, so the caller must add the returned root view to a
     * hierarchy.
     */
    @NonNull
    public static ActivityShowBigImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityShowBigImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_big_img, (ViewGroup)null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one; the cast only holds if
     * the view comes from this layout.
     */
    public static ActivityShowBigImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShowBigImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShowBigImgBinding)ViewDataBinding.bind(component, view, R.layout.activity_show_big_img);
    }
}
