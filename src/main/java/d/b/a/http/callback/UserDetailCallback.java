/*
 * Handles the user-setting response: when it carries a UserDetail, the account manager is updated
 * with it, then the whole response goes to an optional DataCallback. Errors are only forwarded.
 */
package d.b.a.http.callback;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

final class UserDetailCallback extends RawCallback<ResultRes<UserDetail>> {
    final DataCallback callback;

    UserDetailCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onResult(ResultRes<UserDetail> res) {
        // Both the response and its result are null-checked, so an empty response reaches the
        // callback without touching the account.
        if (res != null && res.getResult() != null) {
            AccountManager.instance.updateUserDetail(res.getResult());
        }
        if (callback != null) {
            callback.onResult(res);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        if (callback != null) {
            callback.onFailure(error, e);
        }
    }
}
