package com.melrovo.peace.im;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8: the same account logging in on another phone kicks the app off the IM server. */
@RunWith(RobolectricTestRunner.class)
public class KickedOffTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void loginElsewhereShowsTheKickedOffHint() throws Exception {
        AppSession.start();
        AppSession.loginAsGuest();
        FragmentActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        try (ImPeer otherPhone = ImPeer.guest(DeviceUtil.getDeviceId(), "other-phone")) {
            Await.until("kicked-off hint", () -> home.getSupportFragmentManager().findFragmentByTag("kicked_off") != null);
            assertTrue(AccountManager.instance.needsLogin());
        }
    }
}
