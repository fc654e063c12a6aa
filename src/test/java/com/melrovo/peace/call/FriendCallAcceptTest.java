/*
 * Runs the app's IM session against the local server with two guest peers made friends of the
 * app's user. The first peer's invite must start the call screen, post a ringing notification and
 * show a ringing fragment keyed by that invite's unique key. While that call rings, the second
 * peer's invite must come back refused with its own key. Accepting must send an establish response
 * to the first caller, move the screen to the in-call fragment and leave the server holding the
 * same room key for the user.
 */
package com.melrovo.peace.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import com.dalvatra.lib.im.protobuf.Protobuf;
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

import app.im.requests.FriendChatInviteRequest;
import app.ui.fragment.FriendCallFragment;
import app.ui.fragment.FriendCallInFragment;

/**
 * A friend calls the app's user, who gets the ringing screen and accepts; a second
 * friend calling meanwhile is refused as busy.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallAcceptTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void calleeAcceptsAndBothAreInTheVoiceRoom() throws Exception {
        AppSession.start();
        // try-with-resources closes both peers even when an assertion fails, so their connections
        // end with the test.
        try (ImPeer caller = ImPeer.guest("caller-device"); ImPeer second = ImPeer.guest("second-device")) {
            long me = AppSession.loginAsGuest();
            server.server.makeFriends(caller.userId, me);
            server.server.makeFriends(second.userId, me);
            // An app activity is kept in front when the invite arrives; FriendCallCancelTest
            // covers the background case.
            Robolectric.buildActivity(FriendsActivity.class).setup();

            caller.send(new FriendChatInviteRequest().buildRequest(me));
            // The caller's own invite response carries the unique key that later messages about
            // this call quote.
            String key = ChatProtobuf.FriendChatInviteResp.parseFrom(caller.expect(500, 100).getBody()).getUniqueKey();

            Intent[] callIn = new Intent[1];
            // The one-element array lets the lambda keep the intent; getNextStartedActivity
            // consumes it, so the wait and the read must be the same call.
            Await.until("call-in screen", () -> (callIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Looked up by notification id; it must already be posted when the call screen is
            // requested.
            assertNotNull("ringing notification", shadowOf(nm).getNotification(8197));
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, callIn[0]).setup().get();
            FriendCallInFragment ringing = (FriendCallInFragment) currentFragment(call);
            // Ties the ringing screen to the first invite, not the second one sent below.
            assertEquals(key, ringing.getArguments().getString(FriendCallInFragment.KEY_UNIQUE_ID));

            second.send(new FriendChatInviteRequest().buildRequest(me));
            String secondKey = ChatProtobuf.FriendChatInviteResp.parseFrom(second.expect(500, 100).getBody()).getUniqueKey();
            // The second caller gets its invite response and then a refusal quoting the same key,
            // so the app turned it away instead of ringing again.
            assertEquals(secondKey, ChatProtobuf.FriendChatRefuseResp.parseFrom(second.expect(500, 403).getBody()).getUniqueKey());

            // The click happens with the second call already refused, so only the first call can
            // be accepted.
            ringing.getBinding().acceptCall.performClick();

            Protobuf.Response established = caller.expect(500, 600);
            // This room key must match the one the server stores for the user once the screen has
            // switched.
            String room = ChatProtobuf.ChatEstablishResp.parseFrom(established.getBody()).getRoomKey();
            Await.until("voice room", () -> currentFragment(call) instanceof FriendCallFragment);
            assertEquals(room, server.server.getRoomKey(me));
        }
    }

    private static Fragment currentFragment(VoiceChatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the shown one; null while none is
        // attached.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
