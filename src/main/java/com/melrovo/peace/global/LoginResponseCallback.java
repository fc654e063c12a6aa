/*
 * Handles the login HTTP response for LoginManager.requestLogin. A response with a result marks
 * success and stores the session. It then logs into IM, starts config loading, sets the push
 * alias, schedules likes sync and the database user check, and finally passes the result on. An
 * empty result or an error sets a failure state instead. In every path the caller's listener is
 * told first and the StateListener last.
 */
package com.melrovo.peace.global;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.push.PushAliasManager;
import app.service.UniversalService;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;
import http.callback.RawCallback;

class LoginResponseCallback extends RawCallback<ResultRes<LoginRespModel>> {

    final LoginManager loginManager;
    final String userIdentity;
    final int loginType;
    final DataCallback listener;

    LoginResponseCallback(LoginManager loginManager,
                          String userIdentity,
                          int loginType,
                          DataCallback listener) {
        this.loginManager = loginManager;
        this.userIdentity = userIdentity;
        this.loginType = loginType;
        this.listener = listener;
    }

    @Override
    protected void onResult(ResultRes<LoginRespModel> loginRespModelResultRes) {
        if (loginRespModelResultRes.getResult() != null) {
            // Set first, so needLogin is already false while the steps below and the listener run.
            loginManager.setState(LoginManager.STATE_SUCCESS);
            LoginRespModel loginRespModel = loginRespModelResultRes.getResult();
            // The existing account object is updated in place; the identity and type come from the
            // request this callback was built for.
            loginManager.onLoginSucceeded(loginManager.account, loginRespModel, userIdentity, loginType);
            loginManager.registerImUser(loginRespModel.getUser().getUserBasicInfo().getUserId(), loginRespModel.getImToken());
            UniversalService.startAction(Utils.getApp(), "com.melrovo.peace.LOAD_INDEPENDENT_CONFIG");
            // requireLoginResp succeeds here because onLoginSucceeded has just saved this type and
            // its response.
            PushAliasManager.getInstance().setAlias(Utils.getApp(), loginManager.requireLoginResp().getUser().getUserBasicInfo());
            loginManager.syncLikesIfNeeded(loginRespModel);
            loginManager.checkDatabaseUser();
            if (listener != null) {
                listener.onResult(loginRespModelResultRes);
            }
        } else {
            // A response without a result counts as failure, and the listener gets onFailure with
            // nulls.
            loginManager.state = LoginManager.STATE_FAILED;
            if (listener != null) {
                listener.onFailure(null, null);
            }
        }
        if (loginManager.stateListener != null) {
            loginManager.stateListener.onStateChanged(loginManager.state);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel apiError, Throwable throwable) {
        // Error code 12000 maps to an invalid identity. Any other error, including a null
        // apiError, maps to a plain failure.
        if (apiError != null && apiError.getErrorCode() == 12000) {
            loginManager.state = LoginManager.STATE_INVALID_USER_IDENTITY;
        } else {
            loginManager.state = LoginManager.STATE_FAILED;
        }
        if (listener != null) {
            listener.onFailure(apiError, throwable);
        }
        if (loginManager.stateListener != null) {
            loginManager.stateListener.onStateChanged(loginManager.state);
        }
    }
}
