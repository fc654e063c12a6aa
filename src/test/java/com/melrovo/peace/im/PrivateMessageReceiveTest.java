/*
 * Connects a second IM user, sends a text to this device's guest user, and checks where it lands
 * on the receiving side: the friends page's unread count, the stored message, its conversation and
 * a notification keyed by the sender. The session must be started before the peer connects and
 * before the guest login whose id becomes the receiver. Every database read goes through
 * ChatDbManager.callInDb on the current user's database. The peer is closed by try-with-resources
 * once the checks end.
 */
package com.melrovo.peace.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.manager.ChatDbManager;
import app.im.requests.PrivateMessageParser;
import app.ui.binding.LayoutFriendsBinding;
import app.viewmodel.FriendsViewModel;

/**
 * A private message another user sends over IM lands in the receiver's chat database, the
 * unread count and a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageReceiveTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void pushedMessageIsStoredCountedAndNotified() throws Exception {
        AppSession.start();
        try (ImPeer peer = ImPeer.guest("peer-device")) {
            String me = String.valueOf(AppSession.loginAsGuest());
            // The friends page is built so that its view model exists; its requestCount field is
            // what the unread wait watches.
            FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
            View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            FriendsViewModel friends = ((LayoutFriendsBinding) DataBindingUtil.getBinding(content)).getModel();

            String from = String.valueOf(peer.userId);
            // Built as the peer's message to me, with me as the session id; on the receiving side
            // it must be stored under the sender's id instead, as the session check below
            // requires.
            MMessage sent = MMessage.createSenderMsg(null, MMessage.MessageTypeConsts.TEXT, 1, 1, me, from, me, "晚上好");
            peer.send(new PrivateMessageParser().buildRequest(sent));
            peer.expect(800, 100);

            Await.until("unread badge", () -> friends.requestCount.get() == 1);
            // The message is looked up by the id it was built with, so the receiver must keep the
            // sender's message id.
            MMessage stored = ChatDbManager.callInDb(() -> ChatDbManager.resolveUserDbName().loadMessageById(sent.getMessageId()));
            assertEquals("晚上好", stored.getContent());
            assertEquals(from, stored.getSessionId());
            // getSend false marks the stored copy as received, not sent from this device.
            assertFalse(stored.getSend());
            MConversation conversation = ChatDbManager.callInDb(() -> ChatDbManager.resolveUserDbName().findConversation(from));
            assertEquals(1, conversation.getUnreadCount());
            assertEquals("晚上好", conversation.getLastContent());
            NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the sender's user id cast to int, so each sender has a single
            // notification slot.
            Await.until("message notification", () -> shadowOf(nm).getNotification((int) peer.userId) != null);
            assertEquals("晚上好", shadowOf(shadowOf(nm).getNotification((int) peer.userId)).getContentText());
        }
    }
}
