/*
 * The app's guest, matched with the peer, hangs up through the quit button and its confirm dialog.
 * The peer must then get the end push 500/501 for the same room, and the server must hold no room
 * for either user.
 */
package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.VoiceChatBinding;

/** Hanging up a random call ends the room for both users. */
@RunWith(RobolectricTestRunner.class)
public class RandomCallHangUpTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void hangingUpClosesTheRoomAndTellsThePeerItsMatchesLeft() throws Exception {
        long me = AppSession.startVoiceGuest();
        try (ImPeer peer = ImPeer.withProfile("peer-device", "peer", 2, "/images/avatar/f2.png").connectIm()) {
            VoiceChatActivity voice = VoicePages.openRandomMatch();
            String room = VoicePages.matchWith(me, peer, voice);

            ((VoiceChatBinding) VoicePages.pageOf(voice)).quitChat.performClick();
            // The dialog is looked up by tag on each poll because it appears only after the click
            // has been handled on the looper.
            Await.until("quit dialog", () -> VoicePages.dialogOf(voice, "quit_voice_call_confirm") != null);
            VoicePages.dialogOf(voice, "quit_voice_call_confirm").confirmButton.performClick();

            // push waits for a response 500/501 with cseqNo 0, one the server sent unasked, and
            // removes it from the peer's received queue.
            ChatProtobuf.ChatOperateEndResp ended = ChatProtobuf.ChatOperateEndResp.parseFrom(peer.push(500, 501).getBody());
            assertEquals(room, ended.getRoomKey());
            // a guest has 3 matches a day; this one is used
            assertEquals(2, ended.getRemainMatchTimes());
            // The page finishes only after the end is handled, so this is polled with the looper
            // running.
            Await.until("voice page closed", voice::isFinishing);
            // Checking both user ids shows the room was cleared for both sides, not just for the
            // user who hung up.
            assertNull(server.server.getRoomKey(me));
            assertNull(server.server.getRoomKey(peer.userId));
        }
    }
}
