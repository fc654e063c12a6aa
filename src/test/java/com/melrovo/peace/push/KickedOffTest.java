/*
 * Logs in as a guest through the social area, then sends a second guest login through HttpManager
 * with another unique id, as another install would. It waits for the kicked_off dialog and runs
 * two more seconds. It checks that there is exactly one prompt, the IM link is offline and the
 * prompt sits on the social area page. Clicking the prompt's button must start the fragment
 * container holding the phone input page.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FragmentContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.ui.BaseFragmentContainerActivity;
import app.net.http.HttpManager;
import app.ui.fragment.InputPhoneFragment;
import d.b.a.http.ApiEndpoint;
import download.model.ErrorModel;
import http.callback.RawCallback;
import request.params.RequestParams;

/** The same user logging in on another phone gets the first one kicked off; the prompt is on the page in front. */
@RunWith(RobolectricTestRunner.class)
public class KickedOffTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    private static String otherLogin;

    @Test
    public void aLoginElsewhereShowsOneKickedOffPromptWhoseButtonOpensTheLoginPage() {
        Activity front = Host.enterSocialArea(Host.launch());
        long me = Host.userId();

        // the same guest logs in on another install
        RequestParams params = new RequestParams();
        // Only the unique id is made up; the device id is this phone's own.
        params.putInt("userType", 0);
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("uniqueId", "another-install");
        // The callbacks keep the raw JSON and ignore the rest; the outcome is judged by the prompt
        // on the phone, not by this reply.
        HttpManager.request(ApiEndpoint.SECURITIES_LOGIN, params, new RawCallback<String>() {
            @Override
            protected void onJson(String json) {
                otherLogin = json;
            }

            @Override
            protected void onResult(String result) {
            }

            @Override
            protected void onErrorResult(ErrorModel error, Throwable throwable) {
            }
        });

        Host.until("kicked-off prompt", () -> Prompts.find("kicked_off") != null);
        // The extra two seconds give a second kick-off time to add another dialog before the count
        // is checked.
        Host.runFor(2_000);
        assertEquals(1, Prompts.count("kicked_off"));
        assertFalse(server.server.isImOnline(me));
        // The prompt must be attached to the page in front, the one enterSocialArea returned, not
        // to the home page behind it.
        assertSame(front, Prompts.find("kicked_off").requireActivity());

        Activity shown = Prompts.click("kicked_off", "重新登录");
        Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
        assertNotNull(next);
        // The button must open the login page: the fragment container with the phone input
        // fragment as its extra.
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InputPhoneFragment.class, next.getSerializableExtra(BaseFragmentContainerActivity.EXTRA_FRAGMENT_CLASS));
    }
}
