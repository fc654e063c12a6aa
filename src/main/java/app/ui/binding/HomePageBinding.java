/*
 * Exposes the home_page layout as typed view references: a title area with name, setting and
 * accompany controls, a date group with day and month texts, a tab layout, a ViewPager, a fragment
 * container and a stubbed empty-content view. One bindable slot holds a DateSelectViewModel, and
 * its setter is left to a concrete subclass. Callers obtain an instance through the static inflate
 * or bind factories, which resolve the layout through ViewDataBinding and cast the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.DateSelectViewModel;

import com.melrovo.peace.R;
import com.melrovo.peace.widget.CommonTabLayoutFixed;

/**
 * Abstract: this class fixes the view references and the factory methods, while a concrete
 * subclass supplies setModel.
 */
public abstract class HomePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton accompanyBtn;
    @NonNull
    public final TextView appNameTitle;
    /**
     * A ViewStubProxy, not a view: the empty-content layout exists only after the stub is
     * inflated, so callers go through the proxy and check whether it is inflated before touching
     * its view or binding.
     */
    @NonNull
    public final ViewStubProxy contentEmptyStub;
    @NonNull
    public final TextView dateDay;
    @NonNull
    public final ConstraintLayout dateGroup;
    @NonNull
    public final ImageView dateIcon;
    @NonNull
    public final TextView dateMonth;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ViewPager fragmentPage;
    @NonNull
    public final ImageView homeSetting;
    @NonNull
    public final ConstraintLayout homeTitle;
    @NonNull
    public final CommonTabLayoutFixed titleTab;
    /**
     * Null until setModel runs on the concrete subclass; getModel just returns this reference.
     */
    @Bindable
    protected DateSelectViewModel model;

    /**
     * Arguments are positional, so the order must match the views the subclass passes; all twelve
     * are stored as-is in final fields.
     */
    protected HomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageButton accompanyBtn, TextView appNameTitle, ViewStubProxy contentEmptyStub,
                              TextView dateDay, ConstraintLayout dateGroup, ImageView dateIcon, TextView dateMonth,
                              FrameLayout fragmentContainer, ViewPager fragmentPage, ImageView homeSetting,
                              ConstraintLayout homeTitle, CommonTabLayoutFixed titleTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accompanyBtn = accompanyBtn;
        this.appNameTitle = appNameTitle;
        this.contentEmptyStub = contentEmptyStub;
        this.dateDay = dateDay;
        this.dateGroup = dateGroup;
        this.dateIcon = dateIcon;
        this.dateMonth = dateMonth;
        this.fragmentContainer = fragmentContainer;
        this.fragmentPage = fragmentPage;
        this.homeSetting = homeSetting;
        this.homeTitle = homeTitle;
        this.titleTab = titleTab;
    }

    @Nullable
    public DateSelectViewModel getModel() {
        return model;
    }

    public abstract void setModel(@Nullable DateSelectViewModel model);

    /**
     * Preferred way to inflate under a parent; it uses whatever DataBindingUtil currently holds as
     * the default component.
     */
    @NonNull
    public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} {@code DataBindingUtil.inflate(inflater, R.layout.home_page, root, attachToRoot, component)}
     */
    @NonNull
    @Deprecated
    public static HomePageBinding inflate(        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same cast rule as the other factories: the binding created for home_page must be this
        // class or a subclass, or a ClassCastException follows.
        return (HomePageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page, root, attachToRoot, component);
    }

    /**
     * Creates a detached instance (null root, attachToRoot false), so the caller adds getRoot() to
     * a parent itself.
     */
    @NonNull
    public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)} {@code DataBindingUtil.inflate(inflater, R.layout.home_page, null, false, component)}
     */
    @NonNull
    @Deprecated
    public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomePageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page, null, false, component);
    }

    /**
     * Attaches to an existing home_page view hierarchy rather than inflating a new one.
     */
    public static HomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)} {@code DataBindingUtil.bind(view, component)}
     */
    @Deprecated
    public static HomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first, then the view and the layout id it is
        // expected to come from.
        return (HomePageBinding)ViewDataBinding.bind(component, view, R.layout.home_page);
    }
}
