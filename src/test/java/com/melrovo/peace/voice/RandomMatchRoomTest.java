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

import app.ui.binding.VoiceChatBinding;

/** Two users start a random match, see their queue places, and the server pairs them into a voice room. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchRoomTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void pairedUsersMeetInTheVoiceRoom() throws Exception {
        long me = AppSession.startVoiceGuest();
        try (ImPeer peer = ImPeer.withProfile("peer-device", "peer", 2, "/images/avatar/f2.png").connectIm()) {
            VoiceChatActivity voice = VoicePages.openRandomMatch();
            String room = VoicePages.matchWith(me, peer, voice);

            VoiceChatBinding page = (VoiceChatBinding) VoicePages.pageOf(voice);
            assertEquals(peer.headerThumb, page.getViewModel().rightHeader.get());
            assertEquals("peer", page.rightNickname.getText().toString());
            // the timer counts from the moment the room was confirmed
            assertEquals(page.getViewModel().timeBase.get(), page.chatTime.getBase());
            // both confirmed the room: the server compared their likes (700/100)
            Await.until("common likes", () -> "你们还没有共同喜欢的内容".equals(page.commonLikes.getText().toString()));
            assertEquals(room, server.server.getRoomKey(me));
            assertEquals(room, server.server.getRoomKey(peer.userId));
        }
    }
}
