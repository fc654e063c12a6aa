/*
 * Sets up a friend peer and the friends page, then pauses and stops that page so the app has no
 * activity in front. An invite must then post the ringing notification but start no activity.
 * Restarting and resuming the page must start the call screen, which opens on the ringing
 * fragment. A cancel carrying the invite's unique key must finish that screen and remove the
 * notification.
 */
package com.melrovo.peace.call;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.im.requests.FriendChatCancelRequest;
import app.im.requests.FriendChatInviteRequest;
import app.ui.fragment.FriendCallInFragment;

/**
 * A friend calls while the app is in the background; the ringing screen opens when the
 * user returns, and closes when the friend hangs up before it is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallCancelTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void inviteMetInBackgroundRingsOnReturnAndCallerCancels() throws Exception {
        AppSession.start();
        try (ImPeer caller = ImPeer.guest("caller-device")) {
            long me = AppSession.loginAsGuest();
            server.server.makeFriends(caller.userId, me);
            // The controller is kept so this same activity can be stopped now and restarted later.
            ActivityController<FriendsActivity> friends = Robolectric.buildActivity(FriendsActivity.class).setup();
            friends.pause().stop();

            caller.send(new FriendChatInviteRequest().buildRequest(me));
            String key = ChatProtobuf.FriendChatInviteResp.parseFrom(caller.expect(500, 100).getBody()).getUniqueKey();
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification proves the invite reached the app, so the null check that follows
            // means no call screen was requested while stopped.
            Await.until("ringing notification", () -> shadowOf(nm).getNotification(8197) != null);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // restart then resume replays a return to the app; the call screen's start request is
            // expected only after this.
            friends.restart().resume();
            Intent[] callIn = new Intent[1];
            Await.until("call-in screen", () -> (callIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, callIn[0]).setup().get();
            // get(0) takes the first attached fragment, which must be the ringing one at this
            // point.
            assertTrue(call.getSupportFragmentManager().getFragments().get(0) instanceof FriendCallInFragment);

            // The cancel carries the caller's own id and the key from its invite response; that
            // key is what names this call.
            caller.send(new FriendChatCancelRequest().buildRequest(caller.userId, key));

            Await.until("ringing screen closes", call::isFinishing);
            // Checked after the screen has finished, so the notification must be removed by then.
            assertNull("ringing notification", shadowOf(nm).getNotification(8197));
        }
    }
}
