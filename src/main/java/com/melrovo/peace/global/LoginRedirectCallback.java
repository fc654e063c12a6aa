/*
 * Finishes the login that enterAccompanyHome starts. The host dialog is dismissed on either
 * outcome, and only a successful result opens the accompany home screen. On failure the user stays
 * where they were, and this class shows no message.
 */
package com.melrovo.peace.global;

import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

import d.h.a.dialog.DestroyAwareDialog;

class LoginRedirectCallback implements DataCallback<ResultRes<LoginRespModel>> {

    final LoginManager loginManager;

    final DestroyAwareDialog host;

    LoginRedirectCallback(LoginManager loginManager, DestroyAwareDialog host) {
        this.loginManager = loginManager;
        this.host = host;
    }

    @Override
    public void onResult(ResultRes<LoginRespModel> resultRes) {
        host.dismiss();
        LoginManager.startAccompanyHome(host);
    }

    @Override
    public void onFailure(ErrorModel apiError, Throwable throwable) {
        host.dismiss();
    }
}
