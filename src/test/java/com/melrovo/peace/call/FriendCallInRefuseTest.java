/*
 * Makes a guest peer a friend of the app's user, sends an invite and builds the call screen from
 * the activity the app asks to start. Clicking hang-up on the ringing fragment must send the
 * caller a refusal naming both the invite's unique key and the user's id. It must also finish the
 * call screen.
 */
package com.melrovo.peace.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import app.im.requests.FriendChatInviteRequest;
import app.ui.fragment.FriendCallInFragment;

/** The app's user refuses a friend's call on the ringing screen; the caller hears of it. */
@RunWith(RobolectricTestRunner.class)
public class FriendCallInRefuseTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void calleeRefusesAndTheCallerIsTold() throws Exception {
        AppSession.start();
        try (ImPeer caller = ImPeer.guest("caller-device")) {
            long me = AppSession.loginAsGuest();
            server.server.makeFriends(caller.userId, me);
            // An app activity stays in front, so the invite starts the call screen at once instead
            // of waiting for a return as in FriendCallCancelTest.
            Robolectric.buildActivity(FriendsActivity.class).setup();

            caller.send(new FriendChatInviteRequest().buildRequest(me));
            String key = ChatProtobuf.FriendChatInviteResp.parseFrom(caller.expect(500, 100).getBody()).getUniqueKey();
            Intent[] callIn = new Intent[1];
            // The array holds the intent taken inside the lambda; the read consumes it, so one
            // call both waits and fetches.
            Await.until("call-in screen", () -> (callIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, callIn[0]).setup().get();
            FriendCallInFragment ringing = (FriendCallInFragment) call.getSupportFragmentManager().getFragments().get(0);

            // On the ringing screen hang-up is the refuse path; the test sends no refusal of its
            // own.
            ringing.getBinding().hangupCall.performClick();

            ChatProtobuf.FriendChatRefuseResp refused = ChatProtobuf.FriendChatRefuseResp.parseFrom(caller.expect(500, 403).getBody());
            assertEquals(key, refused.getUniqueKey());
            // The refusal names the callee, the id returned by the guest login, not the caller.
            assertEquals(me, refused.getUserId());
            // Checked after the refusal is read, so the screen may close after the message is
            // sent.
            Await.until("ringing screen closes", call::isFinishing);
        }
    }
}
