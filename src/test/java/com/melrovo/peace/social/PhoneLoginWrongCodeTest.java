/*
 * Makes the server send a known code and types a different one on the code page. The login must
 * fail with the server's refusal message and leave no login response. The page must stay open with
 * no activity started, and no phone user may be created for the number.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FragmentContainerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.GetVerifyCodeBinding;

/** Wrong code: the server refuses it, the page says so and stays; nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginWrongCodeTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void wrongCodeIsRefused() {
        // A fixed code guarantees that the typed 135790 cannot match by chance.
        server.server.setFixedVerifyCode("246810");
        FragmentContainerActivity page = Flows.enterPhone(Flows.openLoginPage(), PhoneLoginTest.PHONE);
        GetVerifyCodeBinding code = Device.fragmentBinding(page, "get_verify_code");
        // Waiting until a code is sent means the server holds a code before the wrong one is
        // confirmed, so the refusal comes from a mismatch and not from a missing code.
        Device.until("code sent", () -> server.server.getLastVerifyCode(PhoneLoginTest.PHONE) != null);
        code.inputVerifyCode.setText("135790");
        code.sendVerifyCode.performClick();

        Device.until("refused", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_LOGIN_FAILED);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.instance.getLoginResp());
        assertTrue(!page.isFinishing() && shadowOf(page).getNextStartedActivity() == null);
        assertEquals(-1, server.server.getPhoneUserId(PhoneLoginTest.PHONE));
    }
}
