/*
 * Backs the profile screen: it copies a user detail into bindable fields and the genderModified
 * flag, and rebinds whenever a UserDetailEvent arrives between onCreate and onDestroy. The click
 * actions for header, nickname and gender read these fields. Logout starts through isValidFor,
 * which sends the logout request; LogoutCallback then calls logoutAndExit whether the request
 * succeeds or fails.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.HomePageActivity;

import app.callback.Validator;
import app.common.event.UserDetailEvent;
import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.base.PageLifecycle;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements logic of the user profile
 * <ul>
 * <li>logout action</li>
 * </ul>
 */
public class UserProfileViewModel implements PageLifecycle,Validator {

    /**
     * Package-visible so that GenderClickAction can choose between the chooser and the
     * already-modified hint.
     */
    boolean genderModified;

    public ObservableInt avatarRes = new ObservableInt(R.mipmap.user_default_132);

    public ObservableField<String> headerThumb = new ObservableField<>();

    public ObservableField<String> nickId = new ObservableField<>();

    public ObservableField<String> nickName = new ObservableField<>();

    public ObservableInt gender = new ObservableInt();

    public Action1 headerClickAction = new UserHeaderLoadCallback(this);

    public Action1 nickClickAction = new NickNameEditCallback(this);

    public Action1 genderClickAction = new GenderClickAction(this);

    DestroyAwareDialog activityView;

    public UserProfileViewModel(DestroyAwareDialog setView, UserDetail userDetail) {
        activityView = setView;
        bindUser(userDetail);
    }

    /**
     * Overwrites every bound field, so a later event fully replaces the profile shown.
     */
    private void bindUser(UserDetail userDetail) {
        genderModified = userDetail.isGenderModified();
        UserBasic userBasic = userDetail.getUserBasicInfo();
        headerThumb.set(userBasic.getHeaderThumb());
        nickId.set(userBasic.getNickId());
        nickName.set(userBasic.getNickName());
        gender.set(userBasic.getGender());
    }

    @Override
    public int getLayoutId() {
        return 7;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isValidFor(Object... params) {
        // Sends the logout request with no parameters; the result arrives later, so the return
        // value is always false whatever the outcome.
        HttpManager.request(ApiEndpoint.SECURITIES_LOGOUT, null, new LogoutCallback(this));
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    final void logoutAndExit() {
        // The local session is cleared first, then activities close back to the home page, then
        // the fragment container opens with the stored view.
        AccountManager.instance.logout();

        ActivityUtils.finishToActivity(HomePageActivity.class, false, true);

        AccountManager.instance.openFragmentContainer(activityView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserDetailEvent e) {
        // Runs on the main thread, so the bound fields change on the UI thread.
        bindUser(e.getValue());
    }
}
