/*
 * Holds typed references to the views of the layout_user_info layout (three divider views, a
 * RoundedImageView and a TextView) and the UserProfileViewModel bound to them. It also offers
 * static factories that create an instance by inflating that layout or by binding an existing
 * view. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_user_info, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views to the constructor and
 * implements setUserInfo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.viewmodel.UserProfileViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final View divider1;
    @androidx.annotation.NonNull
    public final View divider2;
    @androidx.annotation.NonNull
    public final View divider3;
    @androidx.annotation.NonNull
    public final RoundedImageView userHeader;
    @androidx.annotation.NonNull
    public final TextView userId;
    // variables
    @Bindable
    protected UserProfileViewModel userInfo;

    /**
     * Stores the views the subclass located; _localFieldCount goes to ViewDataBinding as the
     * number of observable slots available for registration.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider1
        , View divider2
        , View divider3
        , RoundedImageView userHeader
        , TextView userId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.userHeader = userHeader;
        this.userId = userId;
    }

    /**
     * getUserInfo returns the userInfo field, so an implementation must store the value there for
     * the getter to see it.
     */
    public abstract void setUserInfo(@androidx.annotation.Nullable UserProfileViewModel UserInfo);

    @androidx.annotation.Nullable
    public UserProfileViewModel getUserInfo() {
        return userInfo;
    }

    @androidx.annotation.NonNull
    public static UserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static UserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_info, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static UserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static UserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is given, so the root view gets no parent-derived layout parameters until it
        // is attached.
        return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_info, null, false, component);
    }

    public static UserInfoBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserInfoBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must be the root of an inflated layout_user_info layout.
        return (UserInfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_info);
    }
}
