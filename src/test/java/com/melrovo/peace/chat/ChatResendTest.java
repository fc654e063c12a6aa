/*
 * Resends a text that failed. The chat is opened with an id no user has yet, so the send is
 * refused and the row shows the failed mark. A guest peer is then created, and the test checks it
 * got that very id. Tapping the mark opens a confirm dialog fragment, and confirming sends the
 * stored text again. The row turns to sent and the peer receives the original text.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dalvatra.lib.im.protobuf.Protobuf;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A failed send: the server refuses a text to a user it does not know yet, the row shows
 * the failed mark; once that user exists, tapping the mark and confirming sends the text again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatResendTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void failedTextIsResent() throws Exception {
        long me = AppSession.startAsGuest(server.server);
        // me + 1 is the id the server hands to the next guest, so at this point the recipient does
        // not exist.
        ChatActivity chat = ChatViews.open(me + 1); // the next guest the server will create
        ChatViews.find(chat.getWindow().getDecorView(), EditText.class).setText("are you there");
        ChatViews.sendButton(chat).performClick();
        // [3] means the one row shows the failed icon.
        Await.until("text shown as failed", () -> ChatViews.sendFlags(chat).equals(Collections.singletonList(3)));

        try (ImPeer peer = ImPeer.guest("peer-b")) {
            // The resend only targets the peer if ids run in sequence with nothing created in
            // between; this assert stops the test when they do not.
            assertEquals(me + 1, peer.userId);
            // The mark is found through the row's send-flag binding as the first visible failed
            // icon.
            View failedMark = ChatViews.failedMark(chat);
            failedMark.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The confirm is the dialog fragment added under the tag "resend_confirm".
            DialogFragment ask = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("resend_confirm");
            View dialog = ask.getDialog().getWindow().getDecorView();
            assertEquals("确定重新发送这条消息吗？", ChatViews.find(dialog, android.widget.TextView.class).getText().toString());
            ChatViews.withText(dialog, "确定").performClick();

            // The list stays a single entry, now 2, so the resend turned the same row to sent.
            Await.until("text shown as sent", () -> ChatViews.sendFlags(chat).equals(Collections.singletonList(2)));
            Protobuf.Response[] got = new Protobuf.Response[1];
            Await.until("peer got the text", () -> (got[0] = peer.take(800, 100)) != null);
            assertEquals("are you there", UserProtobuf.PrivateMessage.parseFrom(got[0].getBody()).getContent());
        }
    }
}
