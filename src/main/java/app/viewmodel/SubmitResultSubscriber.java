/*
 * Response handler bound to ProfileEditPresenter; only onResult acts.
 */
package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import download.model.ErrorModel;
import http.callback.RawCallback;

/**
 * A random nickname from the server fills the nickname input.
 */
class SubmitResultSubscriber extends RawCallback<ResultRes<String>> {
    final ProfileEditPresenter presenter;

    SubmitResultSubscriber(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResult(ResultRes<String> res) {
        // A null response or a null payload leaves the typed nickname untouched.
        if (res != null && res.getResult() != null) {
            presenter.nickName.set(res.getResult());
        }
    }

    /**
     * Errors are ignored, so the input keeps whatever it already held.
     */
    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {

    }
}
