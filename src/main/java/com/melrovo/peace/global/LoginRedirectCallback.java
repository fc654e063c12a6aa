package com.melrovo.peace.global;

import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import core.net.callback.ApiCallback;
import core.net.error.ApiError;

import ui.dialog.DestroyableDialog;

class LoginRedirectCallback implements ApiCallback<ResultRes<LoginRespModel>> {

    final LoginManager loginManager;

    final DestroyableDialog host;

    LoginRedirectCallback(LoginManager loginManager, DestroyableDialog host) {
        this.loginManager = loginManager;
        this.host = host;
    }

    @Override
    public void onSuccess(ResultRes<LoginRespModel> resultRes) {
        host.destroy();
        LoginManager.startAccompanyHome(host);
    }

    @Override
    public void onFailure(ApiError apiError, Throwable throwable) {
        host.destroy();
    }
}
