package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.adapter.ContentPagerAdapter;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ui.binding.HomePageBinding;

/** A picked day whose contents are all hidden shows the day before, and the pager holds no later day. */
@RunWith(RobolectricTestRunner.class)
public class HiddenDayTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void pickedHiddenDayShowsTheDayBeforeAlone() {
        // day 3 of the server (three days back): song, poem and article hidden
        for (long id : new long[]{41, 42, 43}) {
            server.server.setContentStatus(id, 1);
        }
        HomePageActivity home = Screens.openHome();

        Calendar before = Screens.pickDay(home, 3, 4);
        Fragment page = Screens.currentPage(home);
        assertEquals(before.get(Calendar.DAY_OF_MONTH), Screens.dayOf(page));
        assertTrue(texts(page.getView()), texts(page.getView()).contains("慢慢走"));

        // the days loaded before the pick are gone: the pager starts at the shown day
        ViewPager pager = Screens.<HomePageBinding>binding(home).fragmentPage;
        Fragment first = ((ContentPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals(before.get(Calendar.DAY_OF_MONTH), Screens.dayOf(first));
    }
}
