package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;

import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.support.VoicePeer;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.VoiceChatBinding;

/** Issue 17: two users start a random match, see their queue places, and the server pairs them into a voice room. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchRoomTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void pairedUsersMeetInTheVoiceRoom() throws Exception {
        VoiceApp app = new VoiceApp().start();
        try (VoicePeer peer = new VoicePeer("peer-device", "peer", 2, "/images/avatar/f2.png").connectIm()) {
            VoiceChatActivity voice = VoiceApp.openRandomMatch();
            String room = app.matchWith(peer, voice);

            VoiceChatBinding page = (VoiceChatBinding) VoiceApp.pageOf(voice);
            assertEquals(peer.headerThumb, page.getViewModel().rightHeader.get());
            assertEquals("peer", page.rightNickname.getText().toString());
            // the timer counts from the moment the room was confirmed
            assertEquals(page.getViewModel().timeBase.get(), page.chatTime.getBase());
            // both confirmed the room: the server compared their likes (700/100)
            Await.until("common likes", () -> "你们还没有共同喜欢的内容".equals(page.commonLikes.getText().toString()));
            assertEquals(room, server.server.getRoomKey(app.userId));
            assertEquals(room, server.server.getRoomKey(peer.userId));
        }
    }
}
