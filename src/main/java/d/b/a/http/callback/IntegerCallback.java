/*
 * Forwards an integer ResultRes response, such as the pending friend request count, to an optional
 * DataCallback unchanged; unlike FriendsListCallback it passes the whole wrapper rather than its
 * result.
 */
package d.b.a.http.callback;

import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

final class IntegerCallback extends RawCallback<ResultRes<Integer>> {
    final DataCallback callback;

    IntegerCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onResult(ResultRes<Integer> res) {
        if (callback != null) {
            // With a null callback, both results and errors are dropped.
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
