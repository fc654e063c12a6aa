/*
 * Click handler that opens the call-out fragment inside the voice chat activity for the card's
 * current user, started from the topmost activity.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.fragment.FriendCallOutFragment;
import app.base.ui.BaseFragmentContainerActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import rx.functions.Action1;

class VoiceCallAction implements Action1 {

    final UserCardViewModel owner;

    VoiceCallAction(UserCardViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object param) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in front, no call screen is opened.
        if (activity == null) {
            return;
        }

        Bundle params = new Bundle();

        // putSerializable requires UserBasic to be Serializable; the user is passed under
        // user_basic.
        params.putSerializable("user_basic", owner.userBasic.get());

        Intent intent = BaseFragmentContainerActivity.createIntent(activity, FriendCallOutFragment.class, VoiceChatActivity.class,
                "call_out", params);
        activity.startActivity(intent);
    }
}
