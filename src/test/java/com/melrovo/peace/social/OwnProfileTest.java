/*
 * Logs a registered phone user in, opens the own profile from the AccompanyHome avatar button and
 * edits the nickname through its dialog. The new nickname is checked on screen and in the server
 * profile, whose first element is the nickname. Logout goes through the toolbar menu and a hint
 * dialog, and it must start the login page, clear the login response and close the IM link. The
 * test first waits for the link to be open, so the last check sees a real change.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.AccompanyLoginFragment;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.melrovo.peace.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.binding.EditInfoDialogBinding;

/** From the AccompanyHome avatar to the own profile; a new nickname shows at once and on the server; logout. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void editNicknameThenLogOut() {
        long userId = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        AccompanyHome home = Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);
        AccompanyPageBinding page = DataBindingUtil.findBinding(home.findViewById(R.id.tool_bar));
        page.personInfo.performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                Device.awaitStarted(home, UserInfoActivity.class)).setup().get();

        View nickName = Device.withText(info.findViewById(android.R.id.content), "老朋友");
        ((View) nickName.getParent()).performClick();
        EditInfoDialogBinding edit = Device.fragmentBinding(info, "nick_name_edit");
        edit.contentEdit.setText("新名字");
        edit.confirmButton.performClick();
        Device.until("nickname shown", () -> Device.withText(info.findViewById(android.R.id.content), "新名字") != null);
        assertEquals("新名字", server.server.getProfile(userId)[0]);

        Device.until("IM online", () -> server.server.isImOnline(userId));
        // performIdentifierAction runs the menu item with this id as if it were chosen, which
        // opens the logout hint dialog checked next.
        info.toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        BaseHintDialogBinding confirm = Device.fragmentBinding(info, "logout_hint");
        assertEquals(info.getString(R.string.logoutConfirm), confirm.titleText.getText().toString());
        assertEquals(info.getString(R.string.confirm), confirm.confirmButton.getText().toString());
        confirm.confirmButton.performClick();

        Intent login = Device.awaitStarted(info, FragmentContainerActivity.class);
        // The started intent names AccompanyLoginFragment as its fragment class, the same route
        // that Flows.openLoginPage builds by hand.
        assertEquals(AccompanyLoginFragment.class, login.getSerializableExtra(BaseFragmentContainerActivity.EXTRA_FRAGMENT_CLASS));
        assertNull(AccountManager.instance.getLoginResp());
        Device.until("IM link closed", () -> !server.server.isImOnline(userId));
    }
}
