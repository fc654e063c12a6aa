/*
 * Drives the notices flow under Robolectric against the local server. A guest enters, two JPush
 * custom-message broadcasts of content type SYSTEM arrive, and notification 11 is posted through
 * NotificationHelper. The friends page must then show the system item with an unread count of 2.
 * Its row starts SystemMessageActivity, which is built from the recorded intent and must list both
 * texts. Afterwards notification 11 must be gone and the badge hidden. Device.until keeps the main
 * looper and started services running while each condition is polled.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.NotificationModel;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;
import com.melrovo.peace.view.activity.SystemMessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.NotificationHelper;
import cn.jpush.android.api.JPushInterface;

/**
 * SYSTEM pushes are stored as notices and counted on the 'system' item; it opens the notices page,
 * which lists them, clears notification 11 and leaves none unread.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void systemItemOpensTheNotices() {
        Flows.enterAsGuest();
        // two custom messages of content type SYSTEM, as JPush broadcasts them to the app
        for (String text : new String[]{"欢迎来到陪伴", "今晚九点维护"}) {
            // Each text is a separate broadcast, so two notices are stored and the count reaches
            // 2.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("cn.jpush.android.MESSAGE", text).putExtra("cn.jpush.android.CONTENT_TYPE", "SYSTEM"));
        }
        // The notification carries the first notice's text, so opening the notices page is
        // expected to cancel it.
        NotificationModel shown = new NotificationModel();
        shown.setNotificationId(11);
        shown.setMessage("欢迎来到陪伴");
        NotificationHelper.getInstance().showNotification(RuntimeEnvironment.getApplication(), shown);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Proves the notification was really posted, so the later null check shows a cancel.
        assertNotNull(shadowOf(notifications).getNotification(11));

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View list = page.findViewById(R.id.message_list);
        // The "2" under the message list is the unread badge of the system item.
        Device.until("system item with two unread", () -> Device.withText(list, page.getString(R.string.systemIM)) != null
                && Device.withText(list, "2") != null);
        ((View) Device.withText(list, page.getString(R.string.systemIM)).getParent()).performClick();

        // Robolectric only records the start, so the activity is built from that intent next.
        Intent opened = Device.awaitStarted(page, SystemMessageActivity.class);
        SystemMessageActivity notices = Robolectric.buildActivity(SystemMessageActivity.class, opened).setup().get();
        Device.until("notices listed", () -> Device.withText(notices.findViewById(R.id.system_message_list), "欢迎来到陪伴") != null
                && Device.withText(notices.findViewById(R.id.system_message_list), "今晚九点维护") != null);
        Device.until("notification 11 cleared", () -> shadowOf(notifications).getNotification(11) == null);
        // The badge is still found by its text "2", so it must keep that text while no longer
        // visible.
        Device.until("none unread", () -> Device.withText(list, "2").getVisibility() != View.VISIBLE);
    }
}
