package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** JPush knows the user by the alias, and an opened push notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theAliasFollowsTheLoginAndAnOpenedNotificationOpensTheHomePage() {
        Host.enterSocialArea(Host.launch());
        Host.until("the alias", () -> String.valueOf(Host.userId()).equals(JPush.lastAlias()));

        // JPush reports that the user opened one of its notifications
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(Host.app().getPackageName()).putExtra(JPushInterface.EXTRA_MSG_ID, "1"));
        Host.runFor(200);
        Intent opened = shadowOf(Host.app()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HomePageActivity.class.getName(), opened.getComponent().getClassName());

        // logging out (what the logout page calls) clears the alias
        AccountManager.instance.logout();
        Host.until("the alias cleared", () -> "".equals(JPush.lastAlias()));
    }
}
