/*
 * Handles the friends list response: it saves the returned list locally, then forwards the result
 * to an optional DataCallback, while errors go straight to the callback's onFailure.
 */
package d.b.a.http.callback;

import com.melrovo.peace.model.netmodel.FriendsListRes;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

final class FriendsListCallback extends RawCallback<ResultRes<FriendsListRes>> {
    final DataCallback callback;

    FriendsListCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onResult(ResultRes<FriendsListRes> res) {
        // save() runs before the caller is notified; a null result skips the save but is still
        // passed on as null.
        if (res.getResult() != null) {
            FriendsListRes list = res.getResult();
            list.save();
        }
        if (callback != null) {
            callback.onResult(res.getResult());
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        if (callback != null) {
            callback.onFailure(error, e);
        }
    }
}
