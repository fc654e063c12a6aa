package com.melrovo.peace.push;

import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An IM request refused for a wrong clock (12003) makes the app fetch the server time again. */
@RunWith(RobolectricTestRunner.class)
public class TimeResyncTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void aClockRefusalResyncsTheTimeAndTheNextCheckLogsIn() {
        Host.enterSocialArea(Host.launch());
        long me = Host.userId();

        // the phone's clock falls an hour behind the server's; the next IM login is refused (12003)
        server.server.setTimeOffset(3_600_000L);
        server.server.dropImConnection(me);
        Host.until("the drop", () -> !server.server.isImOnline(me));

        Host.until("the time fetched again",
                () -> Math.abs(SPUtils.getInstance("jmconfig").getLong("remote_time_differ") + 3_600_000L) < 10_000);
        assertFalse(server.server.isImOnline(me));

        // later (past the reconnect backoff) the service's minute check logs in again, on the server's time
        Host.runFor(1_000);
        Host.fireAlarm("com.melrovo.kgamebox.WATCH_BROAD");
        Host.until("logged in again", () -> server.server.isImOnline(me));
    }
}
