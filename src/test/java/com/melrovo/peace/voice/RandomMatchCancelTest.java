/*
 * The guest joins the queue and leaves it through the back press and the quit_confirm dialog. A
 * new peer then starts a match, and its queue index of 1 shows that the guest's place was removed.
 */
package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;

import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.requests.MatchStartRequest;
import app.ui.binding.RandomMatchBinding;

/** Leaving the match page takes the user out of the server's queue. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchCancelTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void leavingTheQueueIsConfirmedAndTheUserIsNoLongerMatched() throws Exception {
        long me = AppSession.startVoiceGuest();
        VoiceChatActivity voice = VoicePages.openRandomMatch();
        // Waiting for place "1" proves the guest was really queued; otherwise the final check
        // would pass without testing the cancel.
        Await.until("queue place shown", () -> VoicePages.pageOf(voice) instanceof RandomMatchBinding
                && "1".equals(((RandomMatchBinding) VoicePages.pageOf(voice)).mFriendMatchHint.getText().toString()));

        // Back press opens a confirm dialog here rather than closing the page at once.
        voice.onBackPressed();
        Await.until("quit dialog", () -> VoicePages.dialogOf(voice, "quit_confirm") != null);
        VoicePages.dialogOf(voice, "quit_confirm").confirmButton.performClick();
        Await.until("match page closed", voice::isFinishing);

        // The peer is created only after the app has left, so it cannot be paired with the guest
        // before the cancel.
        try (ImPeer peer = ImPeer.withProfile("peer-device", "peer", 2, "/images/avatar/f2.png").connectIm()) {
            // request waits for the successful answer to the match start; the queue place then
            // arrives as the separate push 600/102.
            peer.request(new MatchStartRequest().buildRequest(peer.userId));
            // alone in the queue: the app left it
            assertEquals(1, MatcherProtobuf.MatchChatQueueResp.parseFrom(peer.push(600, 102).getBody()).getIndex());
        }
    }
}
