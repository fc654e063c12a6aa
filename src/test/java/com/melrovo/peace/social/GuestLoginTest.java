package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.manager.ChatDbManager;
import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.HomePageBinding;

/**
 * The home page's social button logs in as guest (IM login, likes synced) and opens
 * AccompanyHome with its guide pages; the next start loads the saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void guestLoginOpensAccompanyHomeAndSurvivesRestart() {
        // a song liked before the login is synced to the new account (the app keeps the song's id: the first
        // day's song, content 11 on the server, is song 100)
        ContentRecord like = new ContentRecord();
        like.setContentId(100);
        like.setContentType(1);
        like.setHasLike(true);
        like.setLikeDate(System.currentTimeMillis());
        ChatDbManager.initDaos().saveContentRecord(like);

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomePageBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.home_title));
        assertEquals(View.VISIBLE, binding.accompanyBtn.getVisibility());
        binding.accompanyBtn.performClick();
        Intent next = Device.awaitStarted(home, AccompanyHome.class);
        AccompanyHome social = Robolectric.buildActivity(AccompanyHome.class, next).setup().get();
        // its three guide pages move the page marks
        AccompanyPageBinding page = DataBindingUtil.findBinding(social.findViewById(R.id.tool_bar));
        assertEquals(3, page.loginPage.getAdapter().getCount());
        page.loginPage.setCurrentItem(2);
        Device.until("third page marked", () -> page.page3.isChecked());

        long userId = server.server.getGuestUserId(DeviceUtil.getDeviceId());
        assertEquals(userId, AccountManager.instance.getLoginResp().getUser().getUserBasicInfo().getUserId());
        Device.until("IM login", () -> server.server.isImOnline(userId));
        Device.until("likes synced", () -> server.server.getLikes(userId).contains("1:11"));

        // the next start loads the saved account
        AccountManager restarted = new AccountManager();
        restarted.loadSavedAccount();
        assertEquals(userId, restarted.getLoginResp().getUser().getUserBasicInfo().getUserId());
        assertEquals(AccountManager.instance.getAccount().getAccessToken(), restarted.getAccount().getAccessToken());
    }
}
