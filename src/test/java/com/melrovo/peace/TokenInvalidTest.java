package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Error branch: when the server no longer takes the app's token, the next call (the friends page asks for
 * the friend request count) answers 12000; the app's error handler ends the session (the user must log in again)
 * and shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenInvalidTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedToThePrivacyPolicy() {
        AppSession.agreed();
    }

    @Test
    public void anExpiredTokenEndsTheSession() {
        AccountManager.instance.loginAsGuest(null);
        Await.until("the guest login", () -> !AccountManager.instance.needsLogin());
        server.server.expireSession(AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId());

        Robolectric.buildActivity(FriendsActivity.class).setup();
        Await.until("the token-invalid handling", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_FORBIDDEN);
        assertTrue(AccountManager.instance.needsLogin());
        assertNull(AccountManager.instance.getAccount().getUserIdentity());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
