package com.melrovo.peace.social;

import com.melrovo.peace.support.Device;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.AccompanyLoginFragment;
import com.melrovo.peace.view.activity.CallRecordActivity;
import com.melrovo.peace.view.activity.FriendsActivity;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.binding.AccompanyLoginBinding;
import app.ui.binding.GetVerifyCodeBinding;
import app.ui.binding.HomePageBinding;
import app.ui.binding.InputPhoneNumBinding;
import app.ui.binding.LayoutFriendsBinding;
import server.LocalServer;

/** The user's ways into the social area, as the tests of the later steps start them. */
final class Flows {

    private Flows() {
    }

    /** Home page, social button, guest login: AccompanyHome. */
    static AccompanyHome enterAsGuest() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomePageBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.home_title));
        binding.accompanyBtn.performClick();
        return Robolectric.buildActivity(AccompanyHome.class, Device.awaitStarted(home, AccompanyHome.class)).setup().get();
    }

    /** The login page as AccountManager.openFragmentContainer opens it. */
    static FragmentContainerActivity openLoginPage() {
        Intent intent = BaseFragmentContainerActivity.createIntent(RuntimeEnvironment.getApplication(),
                AccompanyLoginFragment.class, FragmentContainerActivity.class, 19, null, null);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** From the login page's phone tab to the code page, which asks the server for a code. */
    static FragmentContainerActivity enterPhone(FragmentContainerActivity loginPage, String phone) {
        AccompanyLoginBinding tabs = Device.fragmentBinding(loginPage, AccompanyLoginFragment.class.getName());
        tabs.phoneLogin.performClick();
        FragmentContainerActivity input = Robolectric.buildActivity(FragmentContainerActivity.class,
                Device.awaitStarted(loginPage, FragmentContainerActivity.class)).setup().get();
        InputPhoneNumBinding number = Device.fragmentBinding(input, "input_phone_number");
        number.inputPhoneEdit.setText(phone);
        number.sendVerifyCode.performClick();
        return input;
    }

    /** Types the code the server sent into the code page and confirms. */
    static void typeSentCode(FragmentContainerActivity page, LocalServer server, String phone) {
        GetVerifyCodeBinding code = Device.fragmentBinding(page, "get_verify_code");
        Device.until("code sent", () -> server.getLastVerifyCode(phone) != null);
        code.inputVerifyCode.setText(server.getLastVerifyCode(phone));
        code.sendVerifyCode.performClick();
    }

    /** The friends page's record row opens the call records. */
    static CallRecordActivity openCallRecords(FriendsActivity page) {
        LayoutFriendsBinding friends = DataBindingUtil.findBinding(page.findViewById(R.id.tool_bar));
        friends.layoutCallRecord.performClick();
        return Robolectric.buildActivity(CallRecordActivity.class, Device.awaitStarted(page, CallRecordActivity.class)).setup().get();
    }

    /** A registered phone user logs in on the login page: AccompanyHome. */
    static AccompanyHome loginByPhone(LocalServer server, String phone) {
        FragmentContainerActivity page = enterPhone(openLoginPage(), phone);
        typeSentCode(page, server, phone);
        return Robolectric.buildActivity(AccompanyHome.class, Device.awaitStarted(page, AccompanyHome.class)).setup().get();
    }
}
