/*
 * Handles the friend request reply by updating the row's friendStatus, showing a toast and
 * notifying other screens over EventBus.
 */
package app.viewmodel;

import app.common.event.FriendStatusEvent;
import app.db.manager.ChatDbManager;
import download.model.ErrorModel;
import http.callback.RawCallback;
import com.melrovo.peace.R;
import com.melrovo.peace.model.FriendStatusModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class FriendRequestCallback extends RawCallback<ResultRes<FriendStatusModel>> {
    final FriendRequestAction owner;

    FriendRequestCallback(FriendRequestAction owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<FriendStatusModel> resultRes) {
        FriendStatusModel result = resultRes.getResult();
        // A reply without a result changes nothing: no toast, no status update and no event.
        if (result != null) {
            owner.owner.friendStatus.set(result);
            // When the other user had already sent a request, the reply means the two are now
            // friends. The friend is saved on the database thread, and FriendAddRunnable posts the
            // event after that save.
            if (result.isReceiveRequest()) {
                ToastUtils.showShortRes(R.string.friendAdded);
                ChatDbManager.runInDb2(new FriendAddRunnable(this, result));
            } else {
                ToastUtils.showShortRes(R.string.friendRequestSent);
                // A plain sent request needs no database write, so the event is posted at once.
                EventBus.getDefault().post(new FriendStatusEvent(owner.owner.item.getUserBasicInfo().getUserId(), result));
            }
        }
    }

    /**
     * Errors show nothing and leave friendStatus as it was.
     */
    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {

    }
}
