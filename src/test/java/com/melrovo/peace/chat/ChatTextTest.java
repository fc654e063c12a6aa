/*
 * Sends text both ways over the IM link. The test types and sends a text, waits for its row to
 * show as sent and checks what the peer receives. The peer then answers. The answer must show in
 * the open chat, come back as an 800/102 read confirm and be stored as read in the user's
 * database. Last, the test registers itself on EventBus and has the peer send a read confirm for
 * the first text. It waits for that frame's header among the IM responses the app publishes.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalvatra.lib.im.event.ResponseEvent;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.manager.ChatDbManager;

/**
 * A text typed in the chat goes to the other user as IM 800/100 and turns to sent; the
 * other user's answer shows in the open chat and is stored, the chat confirms it as read (800/102),
 * and the other user's read confirm reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    /**
     * Headers of every IM response event posted while this object is registered on EventBus.
     */
    private final List<Protobuf.ResponseHeader> imFrames = new ArrayList<>();

    @Subscribe
    public void onIm(ResponseEvent event) {
        imFrames.add(event.getResponse().getHeader());
    }

    @Test
    public void textGoesBothWays() throws Exception {
        long me = AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            ChatActivity chat = ChatViews.open(peer.userId);

            EditText input = ChatViews.find(chat.getWindow().getDecorView(), EditText.class);
            input.setText("hello B");
            ChatViews.sendButton(chat).performClick();

            // The wait needs both conditions: the text is on screen, and exactly one outgoing row
            // shows as sent.
            Await.until("text shown as sent", () -> ChatViews.shownTexts(chat).contains("hello B")
                    && ChatViews.sendFlags(chat).equals(Collections.singletonList(2)));
            // A successful send empties the input.
            assertEquals("", input.getText().toString());
            Protobuf.Response[] got = new Protobuf.Response[1];
            Await.until("peer got the text", () -> (got[0] = peer.take(800, 100)) != null);
            UserProtobuf.PrivateMessage text = UserProtobuf.PrivateMessage.parseFrom(got[0].getBody());
            assertEquals("hello B", text.getContent());
            // The sender field carries this session's user id as a string.
            assertEquals(String.valueOf(me), text.getFrom());

            // the answer shows in the open chat, is stored, and the chat confirms it as read
            peer.send(800, 100, UserProtobuf.PrivateMessage.newBuilder().setMessageId("answer-1")
                    .setFrom(String.valueOf(peer.userId)).setTo(String.valueOf(me)).setMsgType(1).setGroupType(1)
                    .setContent("hi A").setMessageOn(System.currentTimeMillis()).build());
            Await.until("answer shown", () -> ChatViews.shownTexts(chat).contains("hi A"));
            // The answer is added to the list, and the sent text stays shown beside it.
            assertTrue(ChatViews.shownTexts(chat).contains("hello B"));
            // The chat is open when the answer arrives, so it confirms the read with 800/102
            // carrying the answer's message id.
            Await.until("read confirm to the peer", () -> (got[0] = peer.take(800, 102)) != null);
            assertEquals("answer-1", UserProtobuf.PrivateMessageReadConfirmReq.parseFrom(got[0].getBody()).getMessageId());
            // The stored answer is loaded from the database of the current user, looked up through
            // ChatDbManager.
            MMessage stored = ChatDbManager.callInDb(() -> ChatDbManager.resolveUserDbName().loadMessageById("answer-1"));
            assertEquals("hi A", stored.getContent());
            // The message is stored as already read, because it arrived while its chat was open.
            assertTrue(stored.getRead());

            // the peer's read confirm of the text reaches the app's IM link
            EventBus.getDefault().register(this);
            // Registration comes just before the peer's confirm, so the frames collected are those
            // that arrive from here on.
            peer.send(800, 102, UserProtobuf.PrivateMessageReadConfirmReq.newBuilder()
                    .setMessageId(text.getMessageId()).build());
            // Only the header is checked: the wait ends on a frame with service 800, command 102
            // and sequence number 0.
            Await.until("read confirm from the peer", () -> imFrames.stream()
                    .anyMatch(h -> h.getSid() == 800 && h.getCid() == 102 && h.getCseqNo() == 0));
        }
    }
}
