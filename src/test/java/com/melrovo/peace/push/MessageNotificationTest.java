/*
 * Enters the social area and leaves it with the back key, so no chat page is open, then has the
 * server's bot send the user a text. It waits for exactly one notification and checks its title
 * and text. It fires the content intent and waits until the notification is gone before reading
 * which activity the tap started.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat message for a chat that is not open shows a notification, and its tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void aMessageIsNotifiedWithItsSenderAndTheTapOpensTheSocialArea() throws PendingIntent.CanceledException {
        Activity social = Host.enterSocialArea(Host.launch());
        Host.back(social);

        server.server.sendText(server.server.getBotUserId(), Host.userId(), "晚上好");
        Host.until("a notification", () -> Notices.all().size() == 1);
        Notification notice = Notices.all().get(0);
        assertEquals("小和", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("晚上好", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clearing the queue means the next read can only return what the tap started, not the
        // pages opened during login.
        shadowOf(Host.app()).clearNextStartedActivities();
        notice.contentIntent.send();
        // The notification going away marks the tap as handled; reading the started activity
        // before that could find nothing yet.
        Host.until("the tap handled", () -> Notices.all().isEmpty());
        Intent opened = shadowOf(Host.app()).getNextStartedActivity();
        assertNotNull(opened);
        // The tap must lead to the social area page, AccompanyHome.
        assertEquals(AccompanyHome.class.getName(), opened.getComponent().getClassName());
    }
}
