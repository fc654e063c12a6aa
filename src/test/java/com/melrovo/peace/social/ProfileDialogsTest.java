/*
 * Logs a registered user in, opens the own profile and works two of its rows. The avatar row opens
 * a grid dialog whose fourth entry must become the stored avatar. The gender row opens a chooser
 * whose confirm raises a modify-once hint nested inside the chooser. After that hint is confirmed,
 * the server must hold the new gender with the nickname unchanged, and a second tap on the gender
 * row must open a different hint.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.UserInfoActivity;
import com.melrovo.peace.model.dbmodel.UserBasic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.binding.DialogGenderChooseBinding;
import app.ui.binding.DialogHeaderChooseBinding;
import app.ui.binding.UserInfoBinding;

/** The other two rows: a new avatar is saved; the gender can be changed once, then a hint says so. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDialogsTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void avatarChangesAndGenderChangesOnlyOnce() {
        long userId = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        AccompanyHome home = Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);
        AccompanyPageBinding page = DataBindingUtil.findBinding(home.findViewById(R.id.tool_bar));
        page.personInfo.performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                Device.awaitStarted(home, UserInfoActivity.class)).setup().get();
        UserInfoBinding rows = DataBindingUtil.findBinding(info.findViewById(R.id.divider_1));

        rows.userHeader.performClick();
        DialogHeaderChooseBinding headers = Device.fragmentBinding(info, "header_choose");
        RecyclerView grid = headers.gridHeaders;
        Device.until("avatars listed", () -> {
            // findViewHolderForAdapterPosition returns null for items that have no laid-out
            // holder. Measuring and laying out the grid at a fixed 1080 by 1920 inside the wait
            // creates the holders once the adapter has data.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            return grid.findViewHolderForAdapterPosition(3) != null;
        });
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Position 3 is the fourth avatar, so the stored path must end in m4.png and replace the
        // seeded m1.png.
        Device.until("avatar saved", () -> server.server.getProfile(userId)[2].endsWith("m4.png"));

        // The row is found from the text for gender 1, the seeded gender, and its parent is kept
        // for the second tap at the end.
        View genderRow = (View) Device.withText(info.findViewById(android.R.id.content), UserBasic.getGenderString(1)).getParent();
        genderRow.performClick();
        DialogGenderChooseBinding gender = Device.fragmentBinding(info, "gender_choose");
        gender.rbGenderFemale.performClick();
        gender.btnConfirm.performClick();
        // The modify-once hint lives in the gender dialog's child fragment manager, so it is
        // looked up there by tag and not in the activity's manager.
        BaseHintDialogBinding once = Device.fragmentBinding(info.getSupportFragmentManager().findFragmentByTag("gender_choose").getChildFragmentManager(), "gender_modify_once");
        once.confirmButton.performClick();
        Device.until("gender saved", () -> "2".equals(server.server.getProfile(userId)[1]));
        assertArrayEquals(new String[]{"老朋友", "2", "/images/avatar/m4.png"}, server.server.getProfile(userId));

        Device.until("gender row updated", () -> Device.withText(info.findViewById(android.R.id.content), UserBasic.getGenderString(2)) != null);
        Device.pause();
        genderRow.performClick();
        assertNotNull(Device.fragmentBinding(info, "gender_modify_hint"));
    }
}
