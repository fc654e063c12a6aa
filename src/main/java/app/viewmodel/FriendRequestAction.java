/*
 * Click action for a voice chat record's add button: it sends a friend request for that record's
 * user and passes the reply to FriendRequestCallback.
 */
package app.viewmodel;

import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import request.params.RequestParams;
import rx.functions.Action1;

class FriendRequestAction implements Action1 {
    final VoiceChatRecordViewModel owner;

    FriendRequestAction(VoiceChatRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        RequestParams params = new RequestParams();
        // The record id goes in the request body and the user id is passed as the extra request
        // argument.
        params.putLong("recordId", owner.item.getRecordId());
        HttpManager.request(ApiEndpoint.FRIENDS_REQUEST, params, new FriendRequestCallback(this),
                owner.item.getUserBasicInfo().getUserId());
    }
}
