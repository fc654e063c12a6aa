/*
 * Abstract binding for the friends screen layout. It exposes icNext, ivCallRecord,
 * layoutCallRecord, a tab layout, a toolbar, a divider view and a view pager as final fields,
 * together with a bindable FriendsViewModel. The constructor receives those views from a subclass
 * in its parameter order and assigns each to its field. The static inflate and bind overloads all
 * use R.layout.layout_friends. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate the view detached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FriendsViewModel;
import com.melrovo.peace.R;
import com.melrovo.peace.widget.MultiViewPage;
import com.flyco.tablayout.CommonTabLayout;

public abstract class LayoutFriendsBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final ImageView icNext;
    @androidx.annotation.NonNull
    public final ImageView ivCallRecord;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutCallRecord;
    @androidx.annotation.NonNull
    public final CommonTabLayout tabsGemePage;
    @androidx.annotation.NonNull
    public final Toolbar toolBar;
    // view model
    @Bindable
    protected FriendsViewModel model;

    @androidx.annotation.NonNull
    public final View viewDivider;
    @androidx.annotation.NonNull
    public final MultiViewPage viewPager;
    /**
     * The subclass must pass the views in this exact order, since each parameter is stored in the
     * field of matching position.
     */
    protected LayoutFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView IcNext
        , ImageView IvCallRecord
        , ConstraintLayout LayoutCallRecord
        , CommonTabLayout TabsGemePage
        , Toolbar ToolBar
        , View ViewDivider
        , MultiViewPage ViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
this.icNext = IcNext;
this.ivCallRecord = IvCallRecord;
this.layoutCallRecord = LayoutCallRecord;
this.tabsGemePage = TabsGemePage;
this.toolBar = ToolBar;
this.viewDivider = ViewDivider;
this.viewPager = ViewPager;
    }
    /**
     * A subclass implements this and is expected to assign the model field that getModel returns.
     */
    public abstract void setModel(@androidx.annotation.Nullable FriendsViewModel Model);

    @androidx.annotation.Nullable
    public FriendsViewModel getModel() {
        return model;
    }

    /**
     * Inflates under the given parent; attachToRoot decides whether the root view is added to it.
     */
    @androidx.annotation.NonNull
    public static LayoutFriendsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static LayoutFriendsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Goes through ViewDataBinding.inflateInternal, which inflates the layout and returns its
        // binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_friends, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static LayoutFriendsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static LayoutFriendsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view unattached, so the caller
        // must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_friends, null, false, component);
    }
    public static LayoutFriendsBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFriendsBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Attaches to a view already inflated from layout_friends; the cast assumes that layout
        // yields this binding type.
        return (LayoutFriendsBinding)ViewDataBinding.bind(component, view, R.layout.layout_friends);
    }
}
