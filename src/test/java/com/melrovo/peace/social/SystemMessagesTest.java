package com.melrovo.peace.social;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.NotificationModel;
import com.melrovo.peace.model.dbmodel.MMessage;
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
import app.db.manager.ChatDbManager;
import app.feature.ServerTime;

/** Job 23: a stored system notice shows on the 'system' item; it opens the notices page, which clears notification 11. */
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
        // a system notice as it is kept: session "system", conversation type 2, unread, and notified under id 11
        MMessage notice = MMessage.createReceiveMsg(null, 1, 2, 1, "system", "system", MMessage.getMyId(), "欢迎来到陪伴");
        notice.setModifyTime(ServerTime.now());
        notice.setRead(false);
        ChatDbManager.runInDb(() -> ChatDbManager.resolveUserDbName().saveMessage(notice, false));
        NotificationModel shown = new NotificationModel();
        shown.setNotificationId(11);
        shown.setMessage("欢迎来到陪伴");
        NotificationHelper.getInstance().showNotification(RuntimeEnvironment.getApplication(), shown);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(11));

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View list = page.findViewById(R.id.message_list);
        Device.until("system item with one unread", () -> Device.withText(list, page.getString(R.string.systemIM)) != null
                && Device.withText(list, "1") != null);
        ((View) Device.withText(list, page.getString(R.string.systemIM)).getParent()).performClick();

        Intent opened = Device.awaitStarted(page, SystemMessageActivity.class);
        SystemMessageActivity notices = Robolectric.buildActivity(SystemMessageActivity.class, opened).setup().get();
        Device.until("notice listed", () -> Device.withText(notices.findViewById(R.id.system_message_list), "欢迎来到陪伴") != null);
        Device.until("notification 11 cleared", () -> shadowOf(notifications).getNotification(11) == null);
    }
}
