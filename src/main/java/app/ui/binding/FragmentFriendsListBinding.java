/*
 * Defines the typed binding for the friends list layout, exposing a RecyclerView for the friends
 * and a ViewStubProxy for an empty-content view, plus a bindable FriendsListViewModel. The static
 * factories inflate R.layout.fragment_friends_list or bind a view already inflated from it. The
 * short overloads supply DataBindingUtil's default component before delegating. Subclasses
 * implement setFriendsModel to attach the model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

import app.viewmodel.FriendsListViewModel;

public abstract class FragmentFriendsListBinding extends ViewDataBinding {

    @Bindable
    protected FriendsListViewModel friendsModel;

    @NonNull
    public final ViewStubProxy contentEmptyStub;

    @NonNull
    public final RecyclerView friendList;

    /**
     * localFieldCount reserves the observable slots the concrete subclass may register.
     */
    protected FragmentFriendsListBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy contentEmptyStub, RecyclerView friendList) {
        super(bindingComponent, root, localFieldCount);
        this.contentEmptyStub = contentEmptyStub;
        this.friendList = friendList;
    }

    @Nullable
    public FriendsListViewModel getFriendsModel() {
        return friendsModel;
    }

    @NonNull
    public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the binding for fragment_friends_list, which is cast to this
        // type; root is a parent only if attachToRoot is true, and otherwise it just supplies
        // layout params.
        return (FragmentFriendsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friends_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no parent layout params.
        return (FragmentFriendsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friends_list, null, false, component);
    }

    public static FragmentFriendsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFriendsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_friends_list rather than inflating a new
        // one.
        return (FragmentFriendsListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_friends_list);
    }

    public abstract void setFriendsModel(@Nullable FriendsListViewModel friendsModel);

}
