/*
 * Logs in through the social area and checks that the server has counted no heartbeat from this
 * user yet. It then waits up to 40 s for one and checks that the IM link is still online.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An idle IM link sends a heartbeat (400/4000) after 30 s without writes. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void anIdleLinkSendsAHeartbeat() {
        Host.enterSocialArea(Host.launch());
        long me = Host.userId();
        assertEquals(0, server.server.getHeartbeats(me));

        // The 40 s limit leaves 10 s over the 30 s idle period before a heartbeat.
        Host.until("a heartbeat", () -> server.server.getHeartbeats(me) > 0, 40_000);
        assertTrue(server.server.isImOnline(me));
    }
}
