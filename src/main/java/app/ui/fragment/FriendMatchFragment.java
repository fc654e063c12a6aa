/*
 * Base for the friend call pages. onCreate requires a UserBasic in the arguments. createViewModel
 * builds a FriendCallPresenter from the layout's particle view, the container activity, the
 * fragment and the subclass's call direction. It then gives the presenter the user, the container
 * view model and the header view before the subclass adds its own settings.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.ui.binding.FriendMatchBinding;
import app.match.call.FriendCallPresenter;
import app.base.ui.BaseFragment;
import app.base.ui.BaseFragmentContainerActivity;

public abstract class FriendMatchFragment extends BaseFragment<FriendMatchBinding, FriendCallPresenter> {

    public static final String KEY_USER_BASIC = "user_basic";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getArguments directly. Both missing arguments and a missing user throw here.
        if (getArguments() == null || getArguments().getSerializable(KEY_USER_BASIC) == null)
            throw new NullPointerException("must set an user basic model");
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean interceptBackPress() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.friend_match;
    }

    @Override
    protected FriendCallPresenter createViewModel() {
        // The host activity must be a BaseFragmentContainerActivity, or this cast throws.
        BaseFragmentContainerActivity activityView = (BaseFragmentContainerActivity) getActivity();
        FriendCallPresenter vm = new FriendCallPresenter(getBinding().particleView, activityView,
                this, isCallOut());
        UserBasic userBasic = (UserBasic) getArguments().getSerializable(KEY_USER_BASIC);
        vm.setUserBasic(userBasic);
        vm.setContainerVM(activityView.getContainerViewModel());
        vm.setHeaderView(getBinding().userHeader);
        // Runs last, so subclass settings are applied after the common ones.
        configureVm(vm);
        return vm;
    }

    protected abstract boolean isCallOut();

    protected abstract void configureVm(FriendCallPresenter vm);
}
