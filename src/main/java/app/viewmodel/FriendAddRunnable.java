/*
 * Runs on the chat database thread once a friend request is accepted: it stores the other user as
 * a friend, then announces the new status over EventBus.
 */
package app.viewmodel;

import app.common.event.FriendStatusEvent;
import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.FriendStatusModel;

import org.greenrobot.eventbus.EventBus;

class FriendAddRunnable implements Runnable {
    final FriendRequestCallback owner;
    final FriendStatusModel model;

    FriendAddRunnable(FriendRequestCallback owner, FriendStatusModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        // owner.owner.owner walks FriendRequestCallback to FriendRequestAction to the
        // VoiceChatRecordViewModel whose item holds the other user.
        ChatDbManager.resolveUserDbName().saveFriend(owner.owner.owner.item.getUserBasicInfo());
        // Posted after the save, so subscribers such as FriendsViewModel that reload on a friend
        // status can already find the saved row.
        EventBus.getDefault().post(new FriendStatusEvent(owner.owner.owner.item.getUserBasicInfo().getUserId(), model));
    }
}
