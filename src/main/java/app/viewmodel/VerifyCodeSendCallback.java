package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import download.model.ErrorModel;
import http.callback.RawCallback;

/**
 * Result of asking /securities/code for a verify code. A failure stops the countdown, so the user
 * can ask again at once.
 */
class VerifyCodeSendCallback extends RawCallback<ResultRes<Boolean>> {

    final VerifyCodeViewModel owner;

    VerifyCodeSendCallback(VerifyCodeViewModel owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Boolean> result) {

    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        owner.stopCountdown();
    }
}
