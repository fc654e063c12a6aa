package app.viewmodel;

import download.model.ErrorModel;
import http.callback.RawCallback;

import com.melrovo.peace.model.netmodel.ResultRes;

/**
 * Clear user's login status, and exit current screen<br/>
 * no matter success or failure
 */
class LogoutCallback extends RawCallback<ResultRes<Boolean>> {

    final UserProfileViewModel owner;

    LogoutCallback(UserProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Boolean> result) {
        // The server result is ignored. Local logout and exit happen on success and failure alike.
        owner.logoutAndExit();
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        owner.logoutAndExit();
    }
}
