/*
 * Enters the social area, expires the user's tokens on the server, and taps random match so that
 * an HTTP call gets answer 12000. The app then shows its session-expired toast. Opening the home
 * page again must show the token_invalid dialog, whose button starts the fragment container with
 * the phone input page.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FragmentContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.binding.AccompanyPageBinding;
import app.ui.fragment.InputPhoneFragment;

/** An expired session found by an HTTP answer 12000 leads to the login page. */
@RunWith(RobolectricTestRunner.class)
public class TokenInvalidTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void anExpiredTokenShowsTheTokenPromptOnTheHomePageWhoseButtonOpensTheLoginPage() {
        Activity social = Host.enterSocialArea(Host.launch());
        server.server.expireTokens(Host.userId());

        // the user asks for a random match: the server answers 12000
        AccompanyPageBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) social.findViewById(android.R.id.content)).getChildAt(0));
        page.randomMatch.performClick();
        // The toast text shows that the 12000 answer was handled; the prompt itself is only looked
        // for once the home page opens.
        Host.until("the server's answer", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // the next time the home page opens, it says so
        Host.openHome();
        Host.until("token prompt", () -> Prompts.find("token_invalid") != null);
        Activity shown = Prompts.click("token_invalid", "重新登录");
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        // The fragment class travels as a Serializable extra, so it is compared with the Class
        // object itself.
        assertEquals(InputPhoneFragment.class, next.getSerializableExtra(BaseFragmentContainerActivity.EXTRA_FRAGMENT_CLASS));
    }
}
