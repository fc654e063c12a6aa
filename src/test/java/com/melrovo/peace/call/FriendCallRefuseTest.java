/*
 * The app's user is the caller here: a guest peer is made a friend, and the voice call action of a
 * card view model built for that friend requests the call screen. The test builds that screen from
 * the recorded intent. The peer reads the invite, checks it came from the user, and answers with a
 * refusal quoting the invite's key. The call screen must then finish and show a refusal toast.
 */
package com.melrovo.peace.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrovo.peace.model.dbmodel.UserBasic;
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
import org.robolectric.shadows.ShadowToast;

import app.im.requests.FriendChatRefuseRequest;
import app.viewmodel.UserCardViewModel;

/** The app's user calls a friend from the friend card; the friend refuses. */
@RunWith(RobolectricTestRunner.class)
public class FriendCallRefuseTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void callerSeesTheRefusalAndTheCallScreenCloses() throws Exception {
        AppSession.start();
        try (ImPeer callee = ImPeer.guest("callee-device")) {
            long me = AppSession.loginAsGuest();
            // Unlike the other call tests, the app's user is passed first here, as the side
            // starting the call.
            server.server.makeFriends(me, callee.userId);
            Robolectric.buildActivity(FriendsActivity.class).setup();
            // The card's model is given only the friend's user id.
            UserBasic friend = new UserBasic();
            friend.setUserId(callee.userId);

            // The start request is taken without waiting, so the action must record it before call
            // returns.
            new UserCardViewModel(friend).voiceCallAction.call(null);
            Intent callOut = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, callOut).setup().get();

            // The invite reaches the peer carrying the inviter's id and the unique key that the
            // refusal must quote.
            ChatProtobuf.FriendChatInviteResp invite = ChatProtobuf.FriendChatInviteResp.parseFrom(callee.expect(500, 400).getBody());
            assertEquals(me, invite.getUserId());
            // REFUSE_REASON_1 is the reason sent; the app's handling is checked only through the
            // screen closing and the toast.
            callee.send(new FriendChatRefuseRequest().buildRequest(me, invite.getUniqueKey(), FriendChatRefuseRequest.REFUSE_REASON_1));

            Await.until("call screen closes", call::isFinishing);
            // The toast text is compared exactly, after the screen has finished.
            assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
        }
    }
}
