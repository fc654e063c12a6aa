/*
 * Logs in to IM, then three times has the server drop this user's connection. Each time it waits
 * first for the client to see the drop, then for both server and client to report the link back.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertTrue;

import com.dalvatra.lib.im.login.ImController;
import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the server drops the IM connection, the app connects and logs in again by itself. */
@RunWith(RobolectricTestRunner.class)
public class ImReconnectTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void eachTimeTheServerDropsTheLinkTheAppLogsInAgain() {
        Host.enterSocialArea(Host.launch());
        long me = Host.userId();
        assertTrue(server.server.isImOnline(me));

        for (int drop = 0; drop < 3; drop++) {
            server.server.dropImConnection(me);
            // Waiting for the drop first keeps the next wait from passing on the old connection
            // before it is gone.
            Host.until("the drop seen", () -> !ImController.getInstance().isServiceConnected());
            Host.until("logged in again", () -> server.server.isImOnline(me) && ImController.getInstance().isServiceConnected());
            // Gives the app a second of running time between one reconnect and the next drop.
            Host.runFor(1_000);
        }
    }
}
