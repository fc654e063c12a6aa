package com.melrovo.peace.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ContentPagerAdapter;

import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.core.MainPageIntents;
import app.ui.binding.HomePageBinding;

/** What the content tests share: the app started after the agreement, and finding and clicking views. */
final class Screens {

    private Screens() {
    }

    /**
     * The agreement is stored and the services started as MApplication does with it, then the home page is
     * opened with the intent the splash page starts, and the latest day is waited for.
     */
    static HomePageActivity openHome() {
        AppSession.agreed();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                MainPageIntents.openHomePageIntent(RuntimeEnvironment.getApplication())).setup().get();
        Await.until("the latest day's tabs", () -> Screens.<HomePageBinding>binding(home).titleTab.getTabCount() == 3);
        return home;
    }

    /** Starts the activity that from has started, as the system would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Picks the day daysBack before today in the home page's date picker and waits until the page shows the day
     * shownDaysBack before today, which it returns.
     */
    static Calendar pickDay(HomePageActivity home, int daysBack, int shownDaysBack) {
        HomePageBinding binding = binding(home);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        click(binding.dateGroup);
        Await.until("date picker", () -> home.findViewById(R.id.date_day_list) != null);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(withText(home.findViewById(R.id.date_month_list), (day.get(Calendar.MONTH) + 1) + "月"));
        }
        click(withText(home.findViewById(R.id.date_day_list), String.valueOf(day.get(Calendar.DAY_OF_MONTH))));
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.DAY_OF_MONTH, -shownDaysBack);
        Await.until("the shown day", () -> binding.dateDay.getText().toString()
                .equals(String.valueOf(shown.get(Calendar.DAY_OF_MONTH))) && binding.titleTab.getVisibility() == View.VISIBLE);
        return shown;
    }

    /** Day of month of the content a pager page shows. */
    static int dayOf(Fragment page) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(page.getArguments().getLong("content_time"));
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** The content page the home page's pager shows. */
    static Fragment currentPage(HomePageActivity home) {
        ViewPager pager = Screens.<HomePageBinding>binding(home).fragmentPage;
        return ((ContentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Clicks as a finger does: on the view or, for a text inside a tab, on the nearest clickable parent. */
    static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the app's clicks pass through RxView with a throttle before they reach the main thread
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The visible view under root whose text is exactly text. */
    static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts under root, each in quotes. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
