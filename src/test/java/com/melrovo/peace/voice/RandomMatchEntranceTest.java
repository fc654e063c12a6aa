/*
 * Sets the entrance window to open two hours from now for 60 minutes, then taps random match. The
 * app must show a toast with those hours and start no activity.
 */
package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Outside the entrance hours of the system config no match starts. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchEntranceTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void closedEntranceShowsItsHoursAndStartsNoMatch() throws Exception {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight plus 120, wrapped at 1440: at 23:30 that is 1410 + 120 = 1530,
        // and 1530 % 1440 = 90, i.e. 01:30, so the window never contains now.
        int open = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 120) % 1440;
        server.server.setEntrance(open, 60, 0);
        AppSession.startVoiceGuest();

        AccompanyHome home = VoicePages.tapRandomMatch();
        // Runs the posted messages so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The end hour wraps too: open 1410 gives (1410 + 60) % 1440 = 30, i.e. 00:30. The end
        // minutes reuse open % 60 because the window is exactly one hour.
        assertEquals(String.format("陪伴入口开放时间为每天%02d:%02d至%02d:%02d", open / 60, open % 60,
                (open + 60) % 1440 / 60, open % 60), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
