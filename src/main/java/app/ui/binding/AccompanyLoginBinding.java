/*
 * Holds typed references to the views of the accompany_login layout and the TabViewModel bound to
 * them, and offers static factories that build an instance either by inflating that layout or by
 * binding a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.accompany_login, which return the concrete subclass for
 * that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Subclasses locate the views, hand them to the constructor
 * and implement setAccompanyLogin.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.TextViewDrawable;

import app.viewmodel.TabViewModel;

public abstract class AccompanyLoginBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final TextViewDrawable guestLogin;
    @androidx.annotation.NonNull
    public final ViewPager loginPage;
    @androidx.annotation.NonNull
    public final TextViewDrawable loginType;
    @androidx.annotation.NonNull
    public final RadioButton page1;
    @androidx.annotation.NonNull
    public final RadioButton page2;
    @androidx.annotation.NonNull
    public final RadioButton page3;
    @androidx.annotation.NonNull
    public final TextViewDrawable phoneLogin;
    @androidx.annotation.NonNull
    public final View toolBar;
    // variables
    @Bindable
    protected TabViewModel accompanyLogin;

    /**
     * Receives the views the subclass has already located and stores them in the final fields;
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected AccompanyLoginBinding(Object bindingComponent, View root, int localFieldCount
        , TextViewDrawable guestLogin
        , ViewPager loginPage
        , TextViewDrawable loginType
        , RadioButton page1
        , RadioButton page2
        , RadioButton page3
        , TextViewDrawable phoneLogin
        , View toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guestLogin = guestLogin;
        this.loginPage = loginPage;
        this.loginType = loginType;
        this.page1 = page1;
        this.page2 = page2;
        this.page3 = page3;
        this.phoneLogin = phoneLogin;
        this.toolBar = toolBar;
    }

    /**
     * getAccompanyLogin returns the accompanyLogin field, so an implementation must store the
     * value there; AccompanyLoginBindingImpl also marks the binding dirty and requests a rebind,
     * and it accepts null.
     */
    public abstract void setAccompanyLogin(@androidx.annotation.Nullable TabViewModel AccompanyLogin);

    @androidx.annotation.Nullable
    public TabViewModel getAccompanyLogin() {
        return accompanyLogin;
    }

    @androidx.annotation.NonNull
    public static AccompanyLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AccompanyLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds because the layout id passed here selects the binding class registered
        // for accompany_login.
        return (AccompanyLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accompany_login, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static AccompanyLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AccompanyLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is given, so the root view gets no parent-derived layout parameters until it
        // is attached somewhere.
        return (AccompanyLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accompany_login, null, false, component);
    }

    public static AccompanyLoginBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccompanyLoginBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must be the root of an inflated accompany_login layout.
        return (AccompanyLoginBinding)ViewDataBinding.bind(component, view, R.layout.accompany_login);
    }
}
