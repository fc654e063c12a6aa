/*
 * Keeps the app's login session in one shared instance. The session is the account with its access
 * token and user identity, separate guest and phone login responses, the active login type and a
 * login state. Every login goes through requestLogin, which sets the state to logging in and sends
 * one request. Its LoginResponseCallback stores the result through onLoginSucceeded, sets the
 * final state and notifies the single StateListener. Session data is saved to the PREFS_NAME
 * preferences, read back by restoreSession and cleared by logout.
 */
package com.melrovo.peace.global;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.global.GlobalConstants.PrefKeys;
import com.melrovo.peace.model.AccountModel;
import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.model.netmodel.ContentsLikeParam;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.AccompanyLoginFragment;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.DeviceUtil;
import com.dalvatra.lib.util.AppInfoUtils;
import com.dalvatra.lib.util.SharedPrefsUtils;

import app.base.ui.BaseFragmentContainerActivity;
import app.core.PreferenceManager;
import app.common.enums.Platform;
import app.db.manager.ChatDbManager;
import app.im.net.IMHelper;
import app.net.http.HttpManager;
import d.b.a.http.ApiEndpoint;
import app.push.PushAliasManager;
import app.support.InstallIdProvider;

import net.obterix.listener.DataCallback;
import request.params.RequestParams;

import d.h.a.dialog.DestroyAwareDialog;

import java.util.Map;

import static com.melrovo.peace.global.GlobalConstants.LOG_FILE_FOLDER;
import static com.melrovo.peace.global.GlobalConstants.PREFS_NAME;

public final class LoginManager {

    /**
     * Shared instance, created when the class loads.
     */
    public static LoginManager instance = new LoginManager();

    public static final int STATE_NONE = -1;

    public static final int LOGIN_TYPE_GUEST = 0;
    public static final int LOGIN_TYPE_PHONE = 1;

    /**
     * The state starts at STATE_NONE and becomes STATE_LOGGING_IN on each request.
     * LoginResponseCallback then sets it to SUCCESS, FAILED or INVALID_USER_IDENTITY.
     */
    public static final int STATE_LOGGING_IN = 10;
    public static final int STATE_SUCCESS = 11;
    public static final int STATE_INVALID_USER_IDENTITY = 12;
    public static final int STATE_RESERVED = 13;
    public static final int STATE_FAILED = 14;
    /**
     * Package-private so LoginResponseCallback can pass the current account into onLoginSucceeded.
     */
    AccountModel account;
    private LoginRespModel phoneLoginResp;
    private LoginRespModel guestLoginResp;

    /**
     * Selects which stored response is current. restoreSession can set it to -1 when no type was
     * saved; getCurrentLoginResp then returns null and refreshLogin fails at once.
     */
    private int loginType = LOGIN_TYPE_GUEST;

    /**
     * Written through setState, which locks on the class, and also by direct assignment from this
     * class and LoginResponseCallback.
     */
    int state = STATE_NONE;
    StateListener stateListener;

    /**
     * Called after a successful login, so the open database matches the user who just logged in.
     */
    final void checkDatabaseUser() {
        ChatDbManager.runInDb2(new DbUserCheckTask(this));
    }

    public int getState() {
        return state;
    }

    public LoginRespModel getCurrentLoginResp() {
        // Only types 0 and 1 have a stored response; -1 or any other value yields null.
        if (loginType == LOGIN_TYPE_GUEST) {
            return guestLoginResp;
        } else if (loginType == LOGIN_TYPE_PHONE) {
            return phoneLoginResp;
        } else {
            return null;
        }
    }

    public int getLoginType() {
        return loginType;
    }

    public void restoreSession() {

        this.account = (AccountModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(PREFS_NAME).getString(PrefKeys.PREF_ACCOUNT));
        this.phoneLoginResp = (LoginRespModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(PREFS_NAME).getString(PrefKeys.PREF_PHONE_LOGIN_RESP));
        this.guestLoginResp = (LoginRespModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(PREFS_NAME).getString(PrefKeys.PREF_GUEST_LOGIN_RESP));

        // -1 when no type was ever saved.
        loginType = SPUtils.getInstance(PREFS_NAME).getInt(PrefKeys.PREF_LAST_LOGIN_TYPE, -1);

        // Restored responses do not count as logged in: needLogin stays true until a new login
        // succeeds.
        state = STATE_NONE;
    }

    public void resetState() {

        setState(STATE_NONE);
    }

    /**
     * Tears down in order: IM connection, user database, push alias, then in-memory and stored
     * session data. loginType and the saved last login type and guest visibility are kept.
     */
    public void logout() {
        IMHelper.getInstance().disconnect();
        ChatDbManager.resolveUserDbName().closeAndInit();
        PushAliasManager.getInstance().clearAlias(Utils.getApp());
        clearLoginData();
    }

    private void clearLoginData() {

        state = STATE_NONE;
        account = null;
        phoneLoginResp = null;
        guestLoginResp = null;

        // user_id lives in the default preferences, not in PREFS_NAME, so it is removed
        // separately.
        PreferenceManager.removeKey(PreferenceManager.getDefaultPreferences(), "user_id");
        SPUtils.getInstance(PREFS_NAME).remove(PrefKeys.PREF_ACCOUNT);
        SPUtils.getInstance(PREFS_NAME).remove(PrefKeys.PREF_PHONE_LOGIN_RESP);
        SPUtils.getInstance(PREFS_NAME).remove(PrefKeys.PREF_GUEST_LOGIN_RESP);
    }

    public void invalidateUserIdentity() {
        // Dropping the identity means the next refreshLogin sends only the access token. The state
        // changes without notifying the listener.
        if (account != null) {
            account.setUserIdentity(null);
            saveAccount();
        }
        state = STATE_INVALID_USER_IDENTITY;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }


    public void clearStateListener() {
        this.stateListener = null;
    }


    public boolean isGuestLoginVisible() {
        return SPUtils.getInstance(PREFS_NAME)
                .getBoolean(PrefKeys.PREF_SHOW_GUEST_LOGIN, true);
    }


    /**
     * Throws IllegalArgumentException when the active type has no response. saveUserId,
     * saveUserBasic and DbUserCheckTask rely on running after a response has been stored.
     */
    public LoginRespModel requireLoginResp() {
        if (getCurrentLoginResp() == null) {
            throw new IllegalArgumentException("get user login info but not login");
        }
        return getCurrentLoginResp();
    }


    public AccountModel getAccount() {
        return account;
    }

    /**
     * SINGLE_TOP with CLEAR_TOP brings an existing AccompanyHome to the front and finishes the
     * activities above it, instead of stacking a new copy.
     */
    public static void startAccompanyHome(DestroyAwareDialog host) {
        Activity activity = host.getAlertHelper();
        Intent intent = new Intent(activity, AccompanyHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void openFragmentContainer(DestroyAwareDialog host) {
        Activity activity = host.getAlertHelper();
        Intent intent = BaseFragmentContainerActivity.createIntent(activity, AccompanyLoginFragment.class, FragmentContainerActivity.class, 19, null, null);
        activity.startActivity(intent);
    }


    /**
     * Replaces any earlier listener and reports the current state at once, unless a login is in
     * flight. In that case the response callback reports it later. A null argument throws here
     * when the state is not logging in; clearStateListener removes the listener.
     */
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
        if (this.state != STATE_LOGGING_IN) {
            stateListener.onStateChanged(this.state);
        }
    }


    public void loginWithAccessToken(DataCallback<ResultRes<LoginRespModel>> listener) {
        String accessToken = account != null ? account.getAccessToken() : null;
        // The type is set before the request, so getCurrentLoginResp already returns the guest
        // slot. No identity is sent, only the stored token.
        loginType = LOGIN_TYPE_GUEST;
        requestLogin(null, null, accessToken, LOGIN_TYPE_GUEST, true, listener);
    }

    public void setState(int state) {
        // Locks on the class object, not on this instance.
        synchronized (LoginManager.class) {
            this.state = state;
        }
    }

    private void saveLoginType(int loginType) {
        this.loginType = loginType;
        SPUtils.getInstance(PREFS_NAME).put(PrefKeys.PREF_LAST_LOGIN_TYPE, loginType, true);
    }

    public boolean needLogin() {
        // True in every state except SUCCESS, including while a login is in flight.
        return state != STATE_SUCCESS;
    }

    // Logs in first if needed, otherwise goes straight to the accompany home screen.
    public void enterAccompanyHome(DestroyAwareDialog host) {
        if (needLogin()) {
            host.setLoading(false, null);
            // That callback dismisses the host and opens home only when the login succeeded.
            loginWithAccessToken(new LoginRedirectCallback(this, host));
        } else {
            startAccompanyHome(host);
        }
    }


    public void loginWithPassword(String password, String verificationCode, DataCallback<ResultRes<LoginRespModel>> listener) {
        // The MD5 hex of the password is sent as the userIdentity parameter. On success
        // onLoginSucceeded stores that hash as the account's identity, and refreshLogin sends it
        // again later.
        password = EncryptUtils.encryptMD5ToString(password);
        String accessToken = account != null ? account.getAccessToken() : null;
        requestLogin(password, verificationCode, accessToken, LOGIN_TYPE_PHONE, true, listener);
    }


    public void refreshLogin(DataCallback<ResultRes<LoginRespModel>> listener) {
        // No saved login type means no session to refresh: the listener gets onFailure with nulls
        // and no request is sent.
        if (loginType == -1) {
            if (listener != null) {
                listener.onFailure(null, null);
            }

            return;
        }

        String userIdentity = null;
        String accessToken = null;
        if (account != null) {
            userIdentity = account.getUserIdentity();
            accessToken = account.getAccessToken();
        }
        // With initiative false, a verification code would be dropped anyway, so null is passed.
        requestLogin(userIdentity, null, accessToken, loginType, false, listener);
    }

    private void requestLogin(String userIdentity,
                              String verificationCode,
                              String accessToken,
                              int userType,
                              boolean initiative,
                              DataCallback<ResultRes<LoginRespModel>> listener) {
        // Set before sending, so setStateListener defers its report until the response arrives.
        state = STATE_LOGGING_IN;

        RequestParams params = new RequestParams();
        if (userIdentity != null) {
            params.put("userIdentity", userIdentity);
        }

        // A verification code is sent only on logins the user starts, never on refreshes.
        if (initiative && verificationCode != null) {
            params.put("verificationCode", verificationCode);
        }

        if (accessToken != null) {
            params.put("accessToken", accessToken);
        }

        // Device and app details go with every login, whatever the type.
        params.putInt("userType", userType);
        Application app = Utils.getApp();
        params.putInt("phoneType", Platform.ANDROID.getValue());
        params.putInt("version", AppInfoUtils.getVersionCode(app));
        params.put("versionName", AppInfoUtils.getVersionName(app));
        params.put("uniqueId", InstallIdProvider.getInstallId());
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("deviceType", DeviceUtil.getModel());
        params.put("channel", AppInfoUtils.getChannel(app));
        params.putBoolean("initiative", initiative);

        // The callback carries the identity and type of this request, so a success is stored in
        // the matching slot.
        HttpManager.request(ApiEndpoint.SECURITIES_LOGIN, params,
                new LoginResponseCallback(this, userIdentity, userType, listener));
    }

    void syncLikesIfNeeded(LoginRespModel loginRespModel) {
        // Runs only when the server response flags that likes need syncing.
        if (!loginRespModel.isNeedSync()) {
            return;
        }
        ChatDbManager.runInDb(new ContentLikesSyncTask(this));
    }

    void uploadLikes(ContentsLikeParam param) {
        // Called from ContentLikesSyncTask with all likes collected from the database.
        HttpManager.request(ApiEndpoint.CONTENT_LIKES_SYNC, (Map) param, new LikesSyncCallback(this));
    }

    final void onLoginSucceeded(AccountModel accountModel,
                                LoginRespModel loginRespModel,
                                String userIdentity,
                                int loginType) {
        // On a first login there is no account yet, so a new one is made. The access token is
        // always replaced, while a null identity (guest and token logins) keeps the stored one.
        if (accountModel == null) {
            accountModel = new AccountModel();
        }
        accountModel.setAccessToken(loginRespModel.getHttpToken());
        if (userIdentity != null) {
            accountModel.setUserIdentity(userIdentity);
        }
        this.account = accountModel;

        // Only types 0 and 1 have a slot; any other type stores no response.
        if (loginType == LOGIN_TYPE_GUEST) {
            this.guestLoginResp = loginRespModel;
        } else if (loginType == LOGIN_TYPE_PHONE) {
            this.phoneLoginResp = loginRespModel;
        }

        saveGuestLoginVisibility(loginRespModel.isCanGuestLogin());
        // Must run before saveUserId and saveUserBasic, because requireLoginResp picks the
        // response by the loginType field. For example, a phone login started while the type was
        // guest would otherwise read the old guest response.
        saveLoginType(loginType);
        saveAccount();
        saveLoginResponses();
        saveUserId();
        saveUserBasic();
    }

    final void registerImUser(long userId, String imToken) {
        // The install id goes with the user id and IM token on the IM client login.
        IMHelper.getInstance().getClient().login(userId, imToken, InstallIdProvider.getInstallId());
    }

    private void saveGuestLoginVisibility(boolean isCanGuestLogin) {
        SPUtils.getInstance(PREFS_NAME).put(PrefKeys.PREF_SHOW_GUEST_LOGIN, isCanGuestLogin, true);
    }

    private void saveUserId() {
        PreferenceManager.putLong(PreferenceManager.getDefaultPreferences(), "user_id",
                requireLoginResp().getUser().getUserBasicInfo().getUserId());
    }

    private void saveAccount() {
        SPUtils.getInstance(PREFS_NAME).put(PrefKeys.PREF_ACCOUNT,
                SharedPrefsUtils.serialize(account), true);
    }

    private void saveLoginResponses() {
        // Only non-null slots are written, so a missing response leaves whatever value was stored
        // earlier.
        if (guestLoginResp != null) {
            SPUtils.getInstance(PREFS_NAME).put(PrefKeys.PREF_GUEST_LOGIN_RESP,
                    SharedPrefsUtils.serialize(guestLoginResp), true);
        }

        if (phoneLoginResp != null) {
            SPUtils.getInstance(PREFS_NAME).put(PrefKeys.PREF_PHONE_LOGIN_RESP,
                    SharedPrefsUtils.serialize(phoneLoginResp), true);
        }
    }

    private void saveUserBasic() {
        UserBasic.save2DB(requireLoginResp().getUser().getUserBasicInfo());
    }

    public void updateUserDetail(UserDetail userDetail) {
        LoginRespModel loginRespModel = getCurrentLoginResp();
        // Without a current response the change is logged and dropped.
        if (loginRespModel == null) {
            ILogger.getLogger(LOG_FILE_FOLDER).error("modify user info error,not login");
            return;
        }
        // The update happens in place on the active response, then both responses and the user
        // basic record are saved again.
        loginRespModel.setUser(userDetail);

        saveLoginResponses();
        saveUserBasic();
    }
}
