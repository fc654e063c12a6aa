package app.im.net;

import com.melrovo.peace.model.netmodel.FriendsListRes;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

import app.common.event.UserFriendsAddEvent;

/**
 * Posts the friends-added event once GET /friends has answered (its list is saved by then).
 */
class FriendsAddedCallback implements DataCallback<FriendsListRes> {

    final UserFriendsAddEvent event;

    FriendsAddedCallback(UserFriendsAddEvent event) {
        this.event = event;
    }

    @Override
    public void onResult(FriendsListRes data) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
