/*
 * Click handler that opens a chat with the card's current user, started from the topmost activity.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.view.activity.ChatActivity;

import rx.functions.Action1;

class OpenChatAction2 implements Action1 {

    final UserCardViewModel owner;

    OpenChatAction2(UserCardViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object param) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in front, the click does nothing.
        if (activity == null) {
            return;
        }

        Intent intent = ChatActivity.createIntent(activity,owner.userBasic.get());

        activity.startActivity(intent);
    }
}
