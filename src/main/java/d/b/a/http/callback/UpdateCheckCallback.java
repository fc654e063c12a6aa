/*
 * Handles the update-check response by storing its result through UpgradePrefs, then passes the
 * full response to an optional DataCallback; errors are only forwarded.
 */
package d.b.a.http.callback;

import com.melrovo.peace.model.UpdateCheckResultRes;
import com.melrovo.peace.model.netmodel.UpdateCheckNetRes;

import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;
import app.feature.UpgradePrefs;

final class UpdateCheckCallback extends RawCallback<UpdateCheckNetRes> {
    final DataCallback callback;

    UpdateCheckCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onResult(UpdateCheckNetRes updateCheckNetRes) {
        // No null check here: saveCheckResult receives whatever getResult returns, and it runs
        // before the caller is notified.
        UpdateCheckResultRes res = updateCheckNetRes.getResult();
        UpgradePrefs.saveCheckResult(res);
        if (callback != null) {
            callback.onResult(updateCheckNetRes);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        if (callback != null) {
            callback.onFailure(error, e);
        }
    }
}
