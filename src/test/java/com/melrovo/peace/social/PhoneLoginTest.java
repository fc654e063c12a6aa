/*
 * Registers one phone user and drives the login page through the shared Flows steps. It checks
 * that AccompanyHome is started, that the logged-in user id is the registered one and that the
 * latest toast is the success message.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.FragmentContainerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login page's phone tab logs a registered user in with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * The phone number that the other tests in this package log in with.
     */
    static final String PHONE = "13800138000";

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void phoneLoginWithTheSentCodeOpensAccompanyHome() {
        long userId = server.server.addPhoneUser(PHONE, "老朋友", 1, "/images/avatar/m1.png");
        FragmentContainerActivity page = Flows.enterPhone(Flows.openLoginPage(), PHONE);
        Flows.typeSentCode(page, server.server, PHONE);

        // Only the start of AccompanyHome is awaited and the activity is never built, because the
        // assertions read the account state and the toast.
        Device.awaitStarted(page, AccompanyHome.class);
        assertEquals(userId, AccountManager.instance.getLoginResp().getUser().getUserBasicInfo().getUserId());
        assertEquals(page.getString(R.string.phoneLoginSuccess), ShadowToast.getTextOfLatestToast());
    }
}
