/*
 * Sets the server's match limits so the guest has no matches left, then taps random match. The
 * guest_random_hint dialog must appear with no activity started, and its confirm button must open
 * the container activity with InputPhoneFragment.
 */
package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.fragment.InputPhoneFragment;

/** A guest without matches left is not matched but offered to bind a phone number. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchGateTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void guestWithoutMatchesLeftIsOfferedThePhoneBinding() throws Exception {
        server.server.setMatchLimits(0, 20);
        AppSession.startVoiceGuest();
        AccompanyHome home = VoicePages.tapRandomMatch();
        Fragment[] hint = new Fragment[1];
        // Waits for both the fragment and its view, because DataBindingUtil.getBinding below needs
        // the view.
        Await.until("guest hint", () -> (hint[0] = home.getSupportFragmentManager()
                .findFragmentByTag("guest_random_hint")) != null && hint[0].getView() != null);
        // No activity is started before the confirm, so the match page does not open.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNull(next);

        ((BaseHintDialogBinding) DataBindingUtil.getBinding(hint[0].getView())).confirmButton.performClick();
        next = shadowOf(home).getNextStartedActivity();
        // The container activity receives the fragment class as a serializable extra, so comparing
        // it checks which page opens.
        assertEquals(InputPhoneFragment.class, next.getSerializableExtra(BaseFragmentContainerActivity.EXTRA_FRAGMENT_CLASS));
    }
}
