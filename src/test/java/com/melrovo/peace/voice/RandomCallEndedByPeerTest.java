/*
 * The peer, with a completed profile and an IM connection, is matched with the app's guest and
 * then ends the room over IM. The test waits, with the main looper running, until the app is back
 * on the random match page at queue place 1, then checks the toast it showed.
 */
package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;

import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.im.requests.ChatOperateEndRequest;
import app.ui.binding.RandomMatchBinding;

/** When the partner hangs up, a user with matches left is matched again. */
@RunWith(RobolectricTestRunner.class)
public class RandomCallEndedByPeerTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void userWithMatchesLeftGoesBackToTheQueue() throws Exception {
        long me = AppSession.startVoiceGuest();
        // Try-with-resources closes the peer's netty channel and event loop group when the test
        // ends, also when an assertion fails.
        try (ImPeer peer = ImPeer.withProfile("peer-device", "peer", 2, "/images/avatar/f2.png").connectIm()) {
            VoiceChatActivity voice = VoicePages.openRandomMatch();
            String room = VoicePages.matchWith(me, peer, voice);

            // request waits for the answer with this sid, cid and cseqNo and throws unless its
            // code is 0, so a refused end fails here and not in the wait below.
            peer.request(new ChatOperateEndRequest().buildRequest(room));
            // Place "1" means the guest is alone in the queue again, since the peer does not start
            // a new match.
            Await.until("back in the queue", () -> VoicePages.pageOf(voice) instanceof RandomMatchBinding
                    && "1".equals(((RandomMatchBinding) VoicePages.pageOf(voice)).mFriendMatchHint.getText().toString()));
            // Only the latest toast is read, so this must be the last toast shown.
            assertEquals("对方已换人", ShadowToast.getTextOfLatestToast());
        }
    }
}
