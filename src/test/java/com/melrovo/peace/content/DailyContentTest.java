/*
 * Walks the home page's three tabs twice, each time picking the tab by its label and reading the
 * pager's current page. For the latest day every page must show its title and the like and share
 * counts, indices 0 and 3, that the local server reports for its content id at that moment. After
 * a day three back is picked, each page must show that day's title and carry that day in its
 * content_time argument. Each table row holds a tab label, the expected title and, for the latest
 * day, the id.
 */
package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.click;
import static com.melrovo.peace.content.Screens.texts;
import static com.melrovo.peace.content.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ui.binding.HomePageBinding;

/** The home page shows the latest day's three tabs, the date picker another day's. */
@RunWith(RobolectricTestRunner.class)
public class DailyContentTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void homeShowsLatestDayAndPickedDay() {
        HomePageActivity home = Screens.openHome();
        HomePageBinding binding = Screens.binding(home);

        // the local server's latest day (day 6): song 71, poem 72, article 73
        String[][] today = {{"音乐", "归途", "71"}, {"诗词", "春夜喜雨", "72"},
                {"文章", "早睡的一周", "73"}};
        for (String[] tab : today) {
            click(withText(binding.titleTab, tab[0]));
            Fragment page = Screens.currentPage(home);
            // Counts are read from the server when checked rather than fixed, and matched in the
            // quoted form texts produces.
            int[] counts = server.server.getContentCounts(Long.parseLong(tab[2]));
            String shown = texts(page.getView());
            assertTrue(shown, shown.contains(tab[1]));
            assertTrue(shown, shown.contains("\"" + counts[0] + "\""));
            assertTrue(shown, shown.contains("\"" + counts[3] + "\""));
        }

        // three days back is day 3 of the server: song 夜航, poem 相思, article 雨天的声音
        Calendar day = Screens.pickDay(home, 3, 3);

        String[][] picked = {{"音乐", "夜航"}, {"诗词", "相思"}, {"文章", "雨天的声音"}};
        for (String[] tab : picked) {
            click(withText(binding.titleTab, tab[0]));
            Fragment page = Screens.currentPage(home);
            // The day is checked through the page's content_time argument, not the date text, so
            // every tab's content must belong to the picked day.
            assertEquals(day.get(Calendar.DAY_OF_MONTH), Screens.dayOf(page));
            String shown = texts(page.getView());
            assertTrue(shown, shown.contains(tab[1]));
        }
    }
}
