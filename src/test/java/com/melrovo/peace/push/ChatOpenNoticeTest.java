/*
 * Checks that an open chat page keeps its peer's message notices out of the status bar, and only
 * while it is shown. A first message posts a notice, opening the chat clears it and holds back the
 * second, and stopping the chat lets the third through. The steps must run in this order, since
 * each count is checked against the one before.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Notification;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The open chat page clears and holds back its own user's notices, and only while it is shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatOpenNoticeTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theOpenChatKeepsItsUsersNoticesOutOfTheStatusBar() {
        Activity social = Host.enterSocialArea(Host.launch());
        long me = Host.userId();
        long peer = server.server.getBotUserId();
        server.server.sendText(peer, me, "一");
        Host.until("a notification", () -> Notices.all().size() == 1);

        UserBasic user = new UserBasic();
        user.setUserId(peer);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(social, user)).setup();
        // Opening the chat for the peer must remove the notice that is already posted.
        Host.until("the notice cleared", () -> Notices.all().isEmpty());
        server.server.sendText(peer, me, "二");
        // A notice that must not appear cannot be waited for, so the host runs for a fixed 1.5
        // seconds before checking that none came.
        Host.runFor(1_500);
        assertEquals(0, Notices.all().size());

        // Pausing and stopping the chat ends the hold, so the next message must post a notice
        // again, with the new text.
        chat.pause().stop();
        server.server.sendText(peer, me, "三");
        Host.until("a notification", () -> Notices.all().size() == 1);
        assertEquals("三", Notices.all().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
