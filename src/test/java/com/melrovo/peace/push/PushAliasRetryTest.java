/*
 * Waits until JPush reports the user id as the alias and counts the successful alias results. It
 * then broadcasts a timeout for that alias and advances the main looper's clock. After 59 s there
 * must be no new alias result; after 61 s exactly one more, again the user id.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** An alias call that JPush reports as timed out is sent again after 60 s. */
@RunWith(RobolectricTestRunner.class)
public class PushAliasRetryTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void aTimedOutAliasIsSentAgainAfterAMinute() {
        Host.enterSocialArea(Host.launch());
        String alias = String.valueOf(Host.userId());
        Host.until("the alias", () -> alias.equals(JPush.lastAlias()));
        int sent = JPush.aliases().size();

        JPush.reportAliasTimeout(alias);
        // Idling the looper moves Robolectric's clock without real waiting, so the 60 s delay is
        // checked on both sides: 59 s is just before it, and 59 + 2 = 61 s is just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(sent, JPush.aliases().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent + 1, JPush.aliases().size());
        assertEquals(alias, JPush.lastAlias());
    }
}
