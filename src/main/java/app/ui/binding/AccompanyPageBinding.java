/*
 * Abstract data binding for the accompany_page layout. It keeps final references to the layout's
 * views (two images, a ViewPager, three radio buttons, a button and a toolbar) and a bindable
 * MainViewModel that a concrete subclass stores through setPresenter. Each static factory without
 * a binding component forwards to its twin, passing DataBindingUtil's default component. Those
 * twins cast the result of inflateInternal or ViewDataBinding.bind for R.layout.accompany_page to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.MainViewModel;

import com.melrovo.peace.R;

public abstract class AccompanyPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView accompanyLogo;

    @NonNull
    public final ViewPager loginPage;

    @NonNull
    public final RadioButton page1;

    @NonNull
    public final RadioButton page2;

    @NonNull
    public final RadioButton page3;

    @NonNull
    public final ImageView personInfo;

    @NonNull
    public final Button randomMatch;

    @NonNull
    public final Toolbar toolBar;

    @Bindable
    protected MainViewModel mPresenter;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots the
     * subclass can register. The view arguments are stored as given, with no null checks.
     */
    protected AccompanyPageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView accompanyLogo, ViewPager loginPage, RadioButton page1, RadioButton page2
        , RadioButton page3, ImageView personInfo, Button randomMatch, Toolbar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.accompanyLogo = accompanyLogo;
        this.loginPage = loginPage;
        this.page1 = page1;
        this.page2 = page2;
        this.page3 = page3;
        this.personInfo = personInfo;
        this.randomMatch = randomMatch;
        this.toolBar = toolBar;
    }

    public abstract void setPresenter(@Nullable MainViewModel presenter);

    @Nullable
    public MainViewModel getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static AccompanyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccompanyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccompanyPageBinding)inflateInternal(inflater, R.layout.accompany_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccompanyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccompanyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the inflated layout detached, and the
        // inflater creates no parent layout params for it.
        return (AccompanyPageBinding)inflateInternal(inflater, R.layout.accompany_page, null, false, bindingComponent);
    }

    public static AccompanyPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccompanyPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view is the root of an accompany_page layout whose
        // binding class is this type or a subclass.
        return (AccompanyPageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.accompany_page);
    }
}
