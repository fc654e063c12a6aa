/*
 * Holds the app's single login session: the saved account (access token and hashed user identity),
 * a separate server login response for guest and phone logins, the last login type and a status
 * code. Guest, phone and silent re-logins all go through requestLogin, which marks the status as
 * logging in and posts device and version data. LoginRequestCallback then stores the result
 * through saveLoginResult, connects IM and notifies the registered status listener. State is
 * persisted in the preferences file named by AppConstants.PREFS_NAME, and loadSavedAccount must
 * run at startup to restore it. Logout tears down IM, the database and the push alias before
 * wiping the stored session.
 */
package com.melrovo.peace.global;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.global.AppConstants.PrefKeys;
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
import com.dalvatra.lib.util.AppInfoUtils;
import com.dalvatra.lib.util.DeviceUtil;
import com.dalvatra.lib.util.SharedPrefsUtils;

import app.db.manager.ChatDbManager;
import app.common.enums.Platform;
import d.b.a.http.ApiEndpoint;
import app.im.net.IMHelper;
import app.core.PreferenceManager;
import app.net.http.HttpManager;
import net.obterix.listener.DataCallback;
import request.params.RequestParams;
import app.push.PushAliasManager;
import app.support.InstallIdProvider;
import d.h.a.dialog.DestroyAwareDialog;
import app.base.ui.BaseFragmentContainerActivity;

/**
 * 账户管理类.
 */

public final class AccountManager {

    /**
     * Used both as a status (no login attempted yet) and as a login type (none saved);
     * loadSavedAccount and clearLocalData reset the status to it.
     */
    public static final int TYPE_NONE = -1;

    /**
     * Login type codes, sent as the userType request parameter and used to choose which stored
     * login response is current.
     */
    public static final int USER_TYPE_GUEST = 0;
    public static final int USER_TYPE_PHONE = 1;

    /**
     * Status codes kept in status; LoginRequestCallback sets 11 on success, 14 on failure and 12
     * when the server answers with error code 12000.
     */
    public static final int STATUS_LOGGING_IN = 10;
    public static final int STATUS_LOGGED_IN = 11;
    public static final int STATUS_LOGIN_FAILED = 14;
    public static final int STATUS_FORBIDDEN = 12;
    public static final int STATUS_OTHER = 13;

    /**
     * Eagerly created shared instance; other classes, such as MApplication, reach the session
     * through this field.
     */
    public static AccountManager instance = new AccountManager();

    /**
     * Package-visible so LoginRequestCallback can read status and call the listener after each
     * login outcome.
     */
    AccountStatusListener statusListener;
    int status = TYPE_NONE;

    AccountModel account;
    private LoginRespModel phoneLoginResp;
    private LoginRespModel guestLoginResp;
    private int loginType = USER_TYPE_GUEST;

    /**
     * Reports the current status at once unless a request is in flight, in which case the pending
     * LoginRequestCallback reports it later; the listener must not be null whenever the status is
     * anything other than logging in.
     */
    public void setStatusListener(AccountStatusListener loginNotify) {
        statusListener = loginNotify;
        if (status != STATUS_LOGGING_IN) {
            statusListener.onStatusChanged(status);
        }
    }

    public void unregisterStatusListener() {
        statusListener = null;
    }

    public void loadSavedAccount() {
        // Restores the account and both login responses from serialized strings in the PREFS_NAME
        // preferences file.
        account = (AccountModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(AppConstants.PREFS_NAME).getString(PrefKeys.ACCOUNT_KEY));
        phoneLoginResp = (LoginRespModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(AppConstants.PREFS_NAME).getString(PrefKeys.PHONE_LOGIN_RESP_KEY));
        guestLoginResp = (LoginRespModel) SharedPrefsUtils.deserialize(SPUtils.getInstance(AppConstants.PREFS_NAME).getString(PrefKeys.GUEST_LOGIN_RESP_KEY));
        // Defaults to TYPE_NONE when no login was ever saved, which makes relogin fail at once.
        loginType = SPUtils.getInstance(AppConstants.PREFS_NAME).getInt(PrefKeys.LAST_LOGIN_TYPE_KEY, TYPE_NONE);
        // Status is reset even when an account was restored, so needsLogin stays true until a new
        // login succeeds.
        status = TYPE_NONE;
    }

    public AccountModel getAccount() {
        return account;
    }

    /**
     * Picks the response matching the last login type; with loginType -1 it returns null even if
     * responses were restored.
     */
    public LoginRespModel getLoginResp() {
        if (loginType == USER_TYPE_GUEST) {
            return guestLoginResp;
        } else if (loginType == USER_TYPE_PHONE) {
            return phoneLoginResp;
        } else {
            return null;
        }
    }

    /**
     * For code paths where a logged-in session is a precondition; throws IllegalArgumentException
     * instead of returning null.
     */
    public LoginRespModel requireLoginResp() {
        if (getLoginResp() == null) {
            throw new IllegalArgumentException("get user login info but not login");
        } else {
            return getLoginResp();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        synchronized (AccountManager.class) {
            this.status = status;
        }
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * True for every status except 11, including while a login is still in progress (10).
     */
    public boolean needsLogin() {
        return status != STATUS_LOGGED_IN;
    }

    public boolean isGuestLoginShown() {
        // Defaults to true until a login response has stored the server's canGuestLogin flag.
        return SPUtils.getInstance(AppConstants.PREFS_NAME).getBoolean(PrefKeys.SHOW_GUEST_LOGIN_KEY, true);
    }

    public void resetStatus() {
        setStatus(TYPE_NONE);
    }

    /**
     * Tears down IM, the user database and the push alias, then erases the in-memory and stored
     * session; the login type and the show-guest flag are left in place.
     */
    public void logout() {
        IMHelper.getInstance().disconnect();
        ChatDbManager.resolveUserDbName().closeAndInit();
        // 清除设备别名
        PushAliasManager.getInstance().clearAlias(Utils.getApp());
        clearLocalData();
    }

    /**
     * Drops only the user identity, keeping the access token, and marks the status forbidden
     * without notifying the listener; a later relogin then sends the token with no identity.
     */
    public void invalidateSession() {
        if (account != null) {
            account.setUserIdentity(null);
            saveAccount();
        }
        status = STATUS_FORBIDDEN;
    }

    /**
     * When a login is needed, starts a guest login and lets LoginCallback dismiss the dialog and
     * open the home screen on success; otherwise opens home directly.
     */
    public void ensureLogin(DestroyAwareDialog activityView) {
        if (needsLogin()) {
            activityView.setLoading(false, null);
            loginAsGuest(new LoginCallback(this, activityView));
        } else {
            openAccompanyHome(activityView);
        }
    }

    /**
     * SINGLE_TOP plus CLEAR_TOP brings an existing home activity forward and finishes the
     * activities above it instead of stacking a new one.
     */
    public static void openAccompanyHome(DestroyAwareDialog activityView) {
        AppCompatActivity activity = activityView.getAlertHelper();
        Intent intent = new Intent(activity, AccompanyHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void openFragmentContainer(DestroyAwareDialog activityView) {
        AppCompatActivity activity = activityView.getAlertHelper();
        Intent intent = BaseFragmentContainerActivity.createIntent(activity, AccompanyLoginFragment.class, FragmentContainerActivity.class, 19, null, null);
        activity.startActivity(intent);
    }

    /**
     * Login as guest.
     */
    public void loginAsGuest(DataCallback<ResultRes<LoginRespModel>> callback) {
        // Reuses any saved access token so the request carries the previous session's token.
        String token = null;
        if (account != null) {
            token = account.getAccessToken();
        }
        // Set before the request, so getLoginResp already reads the guest response while the
        // request is pending.
        loginType = USER_TYPE_GUEST;
        requestLogin(null, null, token, USER_TYPE_GUEST, true, callback);
    }

    public void loginWithPhone(String userIdentity, String verificationCode,
                               DataCallback<ResultRes<LoginRespModel>> callback) {
        // The identity is sent, and later stored, only as its MD5 hex digest, so
        // account.getUserIdentity() holds the hash rather than the raw value.
        userIdentity = EncryptUtils.encryptMD5ToString(userIdentity);
        String token = null;
        if (account != null) {
            token = account.getAccessToken();
        }
        requestLogin(userIdentity, verificationCode, token, USER_TYPE_PHONE, true, callback);
    }

    /**
     * Silent re-login with the saved type, identity and token; initiative is false, so no
     * verification code is sent. Fails at once with a null error and throwable when no login type
     * is known.
     */
    public void relogin(DataCallback<ResultRes<LoginRespModel>> callback) {
        if (loginType == TYPE_NONE) {
            if (callback != null) {
                callback.onFailure(null, null);
            }
            return;
        }
        String userIdentity = null;
        String token = null;
        if (account != null) {
            userIdentity = account.getUserIdentity();
            token = account.getAccessToken();
        }
        requestLogin(userIdentity, null, token, loginType, false, callback);
    }

    private void requestLogin(String userIdentity, String verificationCode, String token, int userType, boolean isInitiative,
                              DataCallback<ResultRes<LoginRespModel>> callback) {
        // Set before the request so needsLogin and setStatusListener treat the session as pending
        // until LoginRequestCallback replaces the status.
        status = STATUS_LOGGING_IN;
        RequestParams params = new RequestParams();
        // Null values are left out of the request rather than sent empty; verificationCode is only
        // sent for user-started logins.
        if (userIdentity != null) {
            params.put("userIdentity", userIdentity);
        }
        if (isInitiative && verificationCode != null) {
            params.put("verificationCode", verificationCode);
        }
        if (token != null) {
            params.put("accessToken", token);
        }
        params.putInt("userType", userType);
        Context context = Utils.getApp();
        params.putInt("phoneType", Platform.ANDROID.getValue());
        params.putInt("version", AppInfoUtils.getVersionCode(context));
        params.put("versionName", AppInfoUtils.getVersionName(context));
        params.put("uniqueId", InstallIdProvider.getInstallId());
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("deviceType", DeviceUtil.getModel());
        params.put("channel", AppInfoUtils.getChannelMetaData(context));
        params.putBoolean("initiative", isInitiative);
        // The outcome is handled asynchronously by LoginRequestCallback, which keeps userIdentity
        // and userType for saving the result.
        HttpManager.request(ApiEndpoint.SECURITIES_LOGIN, params,
                new LoginRequestCallback(this, userIdentity, userType, callback));
    }

    final void checkDatabaseOwner() {
        // Hands DatabaseCheckTask to ChatDbManager.runInDb2, which checks that the open database
        // belongs to the logged-in user.
        ChatDbManager.runInDb2(new DatabaseCheckTask(this));
    }

    /**
     * 同步点赞.
     */
    void syncLikesIfNeeded(LoginRespModel respModel) {
        // Only runs when the server's login response sets needSync; the collection and upload
        // happen in LikesSyncTask via ChatDbManager.runInDb.
        if (!respModel.isNeedSync()) {
            return;
        }
        ChatDbManager.runInDb(new LikesSyncTask(this));
    }

    void uploadLikes(ContentsLikeParam param) {
        // Posts the collected likes as the request body; LikesSyncCallback receives the outcome.
        HttpManager.RequestHelper.subscribeObservableWithBody(ApiEndpoint.CONTENT_LIKES_SYNC, param, new LikesSyncCallback(this));
    }

    /**
     * The caller passes the current account, which is null on a first login, so a fresh
     * AccountModel is created.
     */
    final void saveLoginResult(AccountModel account, LoginRespModel loginResp, String userIdentity, int userType) {
        if (account == null) {
            account = new AccountModel();
        }
        account.setAccessToken(loginResp.getHttpToken());
        // A null identity (guest login, or relogin without one) keeps the identity already stored,
        // so a guest login after a phone login keeps the hashed phone identity.
        if (userIdentity != null) {
            account.setUserIdentity(userIdentity);
        }
        this.account = account;
        // Guest and phone responses are stored separately, so each survives a switch of login
        // type.
        if (userType == USER_TYPE_GUEST) {
            guestLoginResp = loginResp;
        } else if (userType == USER_TYPE_PHONE) {
            phoneLoginResp = loginResp;
        }
        saveShowGuestLogin(loginResp.isCanGuestLogin());
        // Must run before saveUserId and saveUserBasicInfo, which read through requireLoginResp
        // and so follow loginType: after a guest session (type 0), a phone login would otherwise
        // still read guestLoginResp.
        saveLoginType(userType);
        saveAccount();
        saveLoginResps();
        saveUserId();
        saveUserBasicInfo();
    }

    private void saveUserId() {
        // Stored under user_id in the default preferences, not in PREFS_NAME; clearLocalData
        // removes it.
        PreferenceManager.putLong(PreferenceManager.getDefaultPreferences(),
                "user_id", requireLoginResp().getUser().getUserBasicInfo().getUserId());
    }

    final void connectIm(long userId, String token) {
        // Logs in to the IM client with the IM token from the login response and the install id.
        IMHelper.getInstance().getClient().login(userId, token, InstallIdProvider.getInstallId());
    }

    private void saveLoginResps() {
        // Writes only the responses that exist; the true flag commits synchronously instead of
        // applying in the background.
        if (guestLoginResp != null) {
            SPUtils.getInstance(AppConstants.PREFS_NAME).put(PrefKeys.GUEST_LOGIN_RESP_KEY, SharedPrefsUtils.serialize(guestLoginResp), true);
        }
        if (phoneLoginResp != null) {
            SPUtils.getInstance(AppConstants.PREFS_NAME).put(PrefKeys.PHONE_LOGIN_RESP_KEY, SharedPrefsUtils.serialize(phoneLoginResp), true);
        }
    }

    private void saveLoginType(int userType) {
        loginType = userType;
        SPUtils.getInstance(AppConstants.PREFS_NAME).put(PrefKeys.LAST_LOGIN_TYPE_KEY, userType, true);
    }

    private void saveShowGuestLogin(boolean isShow) {
        SPUtils.getInstance(AppConstants.PREFS_NAME).put(PrefKeys.SHOW_GUEST_LOGIN_KEY, isShow, true);
    }

    private void saveAccount() {
        SPUtils.getInstance(AppConstants.PREFS_NAME).put(PrefKeys.ACCOUNT_KEY, SharedPrefsUtils.serialize(account), true);
    }

    private void saveUserBasicInfo() {
        UserBasic.save2DB(requireLoginResp().getUser().getUserBasicInfo());
    }

    /**
     * Replaces the user in whichever response is current and persists it to preferences and the
     * database; with no current response it only logs an error.
     */
    public void updateUserDetail(UserDetail userDetail) {
        LoginRespModel loginResp = getLoginResp();
        if (loginResp == null) {
            ILogger.getLogger(AppConstants.LOG_TAG).error("modify user info error,not login");
        } else {
            loginResp.setUser(userDetail);
            saveLoginResps();
            saveUserBasicInfo();
        }
    }

    private void clearLocalData() {
        // Resets status to TYPE_NONE without notifying the status listener.
        status = TYPE_NONE;
        account = null;
        phoneLoginResp = null;
        guestLoginResp = null;
        PreferenceManager.removeKey(PreferenceManager.getDefaultPreferences(), "user_id");
        SPUtils.getInstance(AppConstants.PREFS_NAME).remove(PrefKeys.ACCOUNT_KEY);
        SPUtils.getInstance(AppConstants.PREFS_NAME).remove(PrefKeys.PHONE_LOGIN_RESP_KEY);
        SPUtils.getInstance(AppConstants.PREFS_NAME).remove(PrefKeys.GUEST_LOGIN_RESP_KEY);
    }

    /**
     * Receives the status codes defined at the top of AccountManager.
     */
    public interface AccountStatusListener {
        void onStatusChanged(int status);
    }
}
