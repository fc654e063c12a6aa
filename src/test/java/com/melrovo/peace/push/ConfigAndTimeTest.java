/*
 * Starts the app against the local server with a two-hour clock offset and chosen entrance values.
 * It waits until the splash load has stored the system config as a serialized string in the
 * "jmconfig" preferences. It then reads that config back, checks each field, and checks the time
 * difference stored beside it.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dalvatra.lib.util.SharedPrefsUtils;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At start the app keeps the server's system config and its time offset to the server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndTimeTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theStartSavesTheSystemConfigAndTheServerTimeOffset() {
        // The server's clock runs two hours (7,200,000 ms) ahead, so the stored local-minus-server
        // difference should be near -7,200,000.
        server.server.setTimeOffset(2 * 3_600_000L);
        server.server.setFeedbackEmail("help@peace.example");
        // The arguments are the opening time 1200 (20 * 60), the duration 90 and the days before
        // 3, which are read back below in that order.
        server.server.setEntrance(20 * 60, 90, 3);

        Host.launch();

        Host.until("the config saved", () -> !SPUtils.getInstance("jmconfig").getString("systemConfig").isEmpty());
        SystemConfig saved = (SystemConfig) SharedPrefsUtils.deserialize(SPUtils.getInstance("jmconfig").getString("systemConfig"));
        assertEquals("help@peace.example", saved.getFeedbackEmail());
        assertEquals(20 * 60, saved.getEntranceOpenTime());
        assertEquals(90, saved.getEntranceDuration());
        assertEquals(3, saved.getDaysBeforeEntrance());

        // local time - server time, as the server said it at start
        long offset = SPUtils.getInstance("jmconfig").getLong("remote_time_differ");
        // The 10-second tolerance allows for time passing between the server's answer and the
        // save; a stored -7,203,000, for example, gives 3,000 and passes.
        assertTrue("offset " + offset, Math.abs(offset + 2 * 3_600_000L) < 10_000);
    }
}
