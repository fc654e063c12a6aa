package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.HomePageBinding;
import app.ui.fragment.DatePickFragment;

/**
 * On the running home page, the view model's observables reach their bound views: the day loaded from the
 * server shows in the date button, and a click on it (showTabs off, pickerFragment set) swaps the content pages for
 * the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingScreenTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedToThePrivacyPolicy() {
        // the home page comes after the agreement: the app is in that state, as after a restart
        AppSession.agreed();
    }

    @Test
    public void homePageObservablesReachTheirViews() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomePageBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Await.until("the day's content", () -> binding.dateDay.getText().length() > 0);
        assertEquals(View.VISIBLE, binding.homeSetting.getVisibility());

        binding.dateGroup.performClick();
        Await.until("the picker", () -> binding.fragmentContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.homeSetting.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof DatePickFragment);
    }
}
