/*
 * Turns the login API response into session state for AccountManager. A non-null result marks the
 * session logged in, saves it, connects IM, starts config loading, sets the push alias, syncs
 * likes and checks the database owner; a null result or an error marks it failed or forbidden. In
 * every case the caller's callback runs first and the status listener is then told the final
 * status.
 */
package com.melrovo.peace.global;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;
import app.push.PushAliasManager;
import app.service.UniversalService;

/**
 * 登录回调类.
 */

class LoginRequestCallback extends RawCallback<ResultRes<LoginRespModel>> {

    final AccountManager owner;
    final String userIdentity;
    final int userType;
    final DataCallback callback;

    LoginRequestCallback(AccountManager owner, String userIdentity, int userType, DataCallback callback) {
        this.owner = owner;
        this.userIdentity = userIdentity;
        this.userType = userType;
        this.callback = callback;
    }

    @Override
    protected void onResult(ResultRes<LoginRespModel> result) {
        // A successful HTTP response with a null result counts as a failed login.
        if (result.getResult() != null) {
            owner.setStatus(AccountManager.STATUS_LOGGED_IN);
            LoginRespModel loginRespModel = result.getResult();
            owner.saveLoginResult(owner.account, loginRespModel, userIdentity, userType);
            owner.connectIm(loginRespModel.getUser().getUserBasicInfo().getUserId(), loginRespModel.getImToken());
            //加载动态配置
            UniversalService.startAction(Utils.getApp(), "com.melrovo.peace.LOAD_INDEPENDENT_CONFIG");
            // requireLoginResp only works here because saveLoginResult has already stored both the
            // response and the login type.
            PushAliasManager.getInstance().setAlias(Utils.getApp(), owner.requireLoginResp().getUser().getUserBasicInfo());
            owner.syncLikesIfNeeded(loginRespModel);
            owner.checkDatabaseOwner();
            if (callback != null) {
                callback.onResult(result);
            }
        } else {
            owner.status = AccountManager.STATUS_LOGIN_FAILED;
            if (callback != null) {
                callback.onFailure(null, null);
            }
        }
        if (owner.statusListener != null) {
            owner.statusListener.onStatusChanged(owner.status);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable throwable) {
        // Error code 12000 maps to STATUS_FORBIDDEN (12); any other error, or a null error, maps
        // to STATUS_LOGIN_FAILED (14).
        if (error != null && error.getErrorCode() == 12000) {
            owner.status = AccountManager.STATUS_FORBIDDEN;
        } else {
            owner.status = AccountManager.STATUS_LOGIN_FAILED;
        }
        if (callback != null) {
            callback.onFailure(error, throwable);
        }
        if (owner.statusListener != null) {
            owner.statusListener.onStatusChanged(owner.status);
        }
    }
}
