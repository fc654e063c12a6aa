/*
 * Finishes the guest login started by AccountManager.ensureLogin: the dialog is dismissed on both
 * outcomes, and only success goes on to open the home screen; on failure the user stays on the
 * current screen.
 */
package com.melrovo.peace.global;

import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;
import d.h.a.dialog.DestroyAwareDialog;

/**
 * 登录回调.
 */
class LoginCallback implements DataCallback<ResultRes<LoginRespModel>> {

    final AccountManager owner;
    final DestroyAwareDialog activityView;

    LoginCallback(AccountManager owner, DestroyAwareDialog activityView) {
        this.owner = owner;
        this.activityView = activityView;
    }

    @Override
    public void onResult(ResultRes<LoginRespModel> result) {
        activityView.dismiss();
        AccountManager.openAccompanyHome(activityView);
    }

    @Override
    public void onFailure(ErrorModel error, Throwable throwable) {
        activityView.dismiss();
    }
}
