package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After an IM login the app pulls what came while it was away and ends a call the server
 * still holds for it (500/800, then 500/201).
 */
@RunWith(RobolectricTestRunner.class)
public class AfterReloginTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theReloginFetchesMissedMessagesAndEndsAStaleCall() {
        Host.enterSocialArea(Host.launch());
        long me = Host.userId();
        long peer = server.server.getBotUserId();

        server.server.dropImConnection(me);
        Host.until("the drop", () -> !server.server.isImOnline(me));
        server.server.sendText(peer, me, "你在吗");
        server.server.startCall(me, peer);

        Host.until("the stale call ended", () -> server.server.getRoomKey(me) == null);
        Host.until("the missed message", () -> Notices.all().size() == 1);
        assertEquals("你在吗", Notices.all().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
