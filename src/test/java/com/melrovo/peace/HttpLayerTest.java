/*
 * Tests the network path under Robolectric against a local server rule. A guest login is made with
 * a callback that stores the result or fails the test. The returned user id and token are compared
 * with the server's record for this device and with the stored account. HomePageActivity is then
 * opened, and the content model behind the visible like-and-share bar is found through its
 * fragment's view model and compared with the server's counts.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.ContentModel;
import com.melrovo.peace.model.LoginRespModel;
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

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseFragment;
import app.viewmodel.ContentViewModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

/**
 * Through HttpManager (signed requests, Retrofit, the app's callbacks and Gson models), a guest login
 * returns this device's guest account from the server into LoginRespModel and the stored account, and the home page's
 * content fetch returns the server's contents into the content models.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedToThePrivacyPolicy() {
        AppSession.agreed();
    }

    @Test
    public void guestLoginAndContentArriveInTheAppsModels() {
        List<LoginRespModel> answers = new ArrayList<>();
        // The callback adds each answer to the list the wait below checks; a failure throws
        // AssertionError inside the callback.
        AccountManager.instance.loginAsGuest(new DataCallback<ResultRes<LoginRespModel>>() {
            @Override
            public void onResult(ResultRes<LoginRespModel> result) {
                answers.add(result.getResult());
            }

            @Override
            public void onFailure(ErrorModel error, Throwable throwable) {
                throw new AssertionError("guest login failed: " + error, throwable);
            }
        });
        Await.until("the guest login", () -> !answers.isEmpty());
        LoginRespModel login = answers.get(0);
        assertEquals(server.server.getGuestUserId(DeviceUtil.getDeviceId()),
                login.getUser().getUserBasicInfo().getUserId());
        // The response's token must be the one the account manager stored as its access token.
        assertEquals(login.getHttpToken(), AccountManager.instance.getAccount().getAccessToken());
        assertFalse(AccountManager.instance.needsLogin());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Await.until("the day's content", () -> shownContent(home) != null);
        ContentModel content = shownContent(home);
        // The server's counts are read at indices 0, 1 and 3 for likes, readings and shares; index
        // 2 is not compared.
        int[] counts = server.server.getContentCounts(content.getContentId());
        assertArrayEquals(new int[]{counts[0], counts[1], counts[3]},
                new int[]{content.getLikeCount(), content.getReadingCount(), content.getSharingCount()});
    }

    /** The content model of the page that is on screen, once it has one. */
    private static ContentModel shownContent(HomePageActivity home) {
        // Starts from the decor view so the bar is found in whichever fragment page holds it.
        View bar = find(home.getWindow().getDecorView());
        // FragmentManager.findFragment returns the fragment whose view holds the bar; the content
        // its view model returns may still be null, which the wait treats as not yet loaded.
        return bar == null ? null
                : ((ContentViewModel<?>) ((BaseFragment<?, ?>) FragmentManager.findFragment(bar)).getViewModel()).getContent();
    }

    private static View find(View view) {
        // A bar that is not shown, because it or an ancestor is hidden, is skipped and the
        // depth-first search goes on to later children.
        if (view.getId() == R.id.like_and_share_bar && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
