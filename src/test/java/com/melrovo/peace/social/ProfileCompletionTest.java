/*
 * Enters AccompanyHome as a fresh guest, whose avatar button is hidden, and taps random match.
 * This starts a fragment container that asks for gender first and then for avatar and nickname.
 * After the female choice, the third of six avatars and a typed nickname are confirmed. The match
 * must then go on to VoiceChatActivity. The server profile must hold the nickname, gender "2" and
 * that avatar's path, and the avatar button on AccompanyHome must now be visible.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.GenderChooseBinding;
import app.ui.binding.HeadNameEditBinding;

/**
 * A new guest taps random match on AccompanyHome, is asked for gender, avatar and
 * nickname, the server stores them, the avatar shows and the match goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void newUserCompletesProfileThenTheMatchStarts() {
        AccompanyHome home = Flows.enterAsGuest();
        AccompanyPageBinding page = DataBindingUtil.findBinding(home.findViewById(R.id.tool_bar));
        assertEquals(View.GONE, page.personInfo.getVisibility());
        page.randomMatch.performClick();

        FragmentContainerActivity profile = Robolectric.buildActivity(FragmentContainerActivity.class,
                Device.awaitStarted(home, FragmentContainerActivity.class)).setup().get();
        GenderChooseBinding gender = Device.fragmentBinding(profile, "fm_gender_choose");
        gender.genderFemale.performClick();
        gender.btnConfirm.performClick();

        HeadNameEditBinding edit = Device.fragmentBinding(profile, "fm_head_name_edit");
        EditText nick = Device.first(edit.getRoot(), EditText.class);
        // The avatar pager and the suggested nickname fill in later, so the wait needs both an
        // adapter with six pages and a non-empty nickname before either one is changed.
        Device.until("avatars and a nickname", () -> edit.viewPager.getAdapter() != null
                && edit.viewPager.getAdapter().getCount() == 6 && nick.getText().length() > 0);
        edit.viewPager.setCurrentItem(2);
        nick.setText("小白云");
        Device.withText(edit.getRoot(), profile.getString(R.string.confirm)).performClick();

        Device.awaitStarted(home, VoiceChatActivity.class);
        long userId = AccountManager.instance.getLoginResp().getUser().getUserBasicInfo().getUserId();
        // Index 2, picked above, is the third avatar and is stored as f3.png. Gender is stored as
        // the string "2" after the female button.
        assertArrayEquals(new String[]{"小白云", "2", "/images/avatar/f3.png"}, server.server.getProfile(userId));
        assertEquals(View.VISIBLE, page.personInfo.getVisibility());
    }
}
