/*
 * Logs in to IM, destroys the IM service as the system would, and waits for the server to see the
 * user offline. It then fires the app's wake-up alarm and waits for the service to run again with
 * the user online.
 */
package com.melrovo.peace.push;



import com.dalvatra.lib.im.service.IMService;
import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the system ends the IM service, the wake-up alarm (IMReceiver) starts it and logs in again. */
@RunWith(RobolectricTestRunner.class)
public class ImServiceRestartTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theWakeUpAlarmBringsTheImServiceBackLoggedIn() {
        Host.enterSocialArea(Host.launch());
        long me = Host.userId();

        Host.kill(IMService.class);
        Host.until("the link gone", () -> !server.server.isImOnline(me));

        // Host.fireAlarm fails the test when no alarm with this action is scheduled, so this also
        // checks that the app set one.
        Host.fireAlarm("com.moguplan.main.ALARM_WAKEUP");

        Host.until("logged in again", () -> Host.service(IMService.class) != null && server.server.isImOnline(me));
    }
}
