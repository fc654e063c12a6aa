package com.melrovo.peace.global;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.push2.PushAliasManager;
import app.service.UniversalService;

import core.net.callback.ApiCallback;
import core.net.error.ApiError;
import d.h.a.j.download.StringSubscriber;

class LoginResponseCallback extends StringSubscriber<ResultRes<LoginRespModel>> {

    final LoginManager loginManager;
    final String userIdentity;
    final int loginType;
    final ApiCallback listener;

    LoginResponseCallback(LoginManager loginManager,
                          String userIdentity,
                          int loginType,
                          ApiCallback listener) {
        this.loginManager = loginManager;
        this.userIdentity = userIdentity;
        this.loginType = loginType;
        this.listener = listener;
    }

    @Override
    protected void onSuccess(ResultRes<LoginRespModel> loginRespModelResultRes) {
        if (loginRespModelResultRes.getResult() != null) {
            loginManager.setState(LoginManager.STATE_SUCCESS);
            LoginRespModel loginRespModel = loginRespModelResultRes.getResult();
            loginManager.onLoginSucceeded(loginManager.account, loginRespModel, userIdentity, loginType);
            loginManager.registerImUser(loginRespModel.getUser().getUserBasicInfo().getUserId(), loginRespModel.getImToken());
            UniversalService.start(Utils.getApp(), "com.melrovo.peace.LOAD_INDEPENDENT_CONFIG");
            PushAliasManager.getInstance().setAliasFromUserId(Utils.getApp(), loginManager.requireLoginResp().getUser().getUserBasicInfo());
            loginManager.syncLikesIfNeeded(loginRespModel);
            loginManager.checkDatabaseUser();
            if (listener != null) {
                listener.onSuccess(loginRespModelResultRes);
            }
        } else {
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
    protected void onFailure(ApiError apiError, Throwable throwable) {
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
