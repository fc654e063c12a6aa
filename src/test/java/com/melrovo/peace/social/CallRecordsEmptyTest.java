/*
 * Before each test the app is started with the agreement stored. The test adds a phone user on the
 * local server, logs in with that number, then opens the friends page and from it the call
 * records. It waits until the no-content text is shown and checks that the button found from the
 * hint's parent is hidden.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;


import com.melrovo.peace.R;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.CallRecordActivity;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** No calls yet: the call records show the empty hint, without an action button. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsEmptyTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        // Runs before the test body, so the app is already started when the server user is added
        // and the login runs.
        AppSession.startAgreed();
    }

    @Test
    public void noCallsShowTheEmptyHint() {
        // The user is created on the server before the phone login, so the login has an account
        // for this number to find.
        server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        CallRecordActivity records = Flows.openCallRecords(page);
        View content = records.findViewById(android.R.id.content);
        // isShown is true only when the view and all its ancestors are visible, so a hint inside a
        // hidden container does not end the wait.
        Device.until("empty hint", () -> {
            View hint = Device.withText(content, records.getString(R.string.noContent));
            return hint != null && hint.isShown();
        });
        View hint = Device.withText(content, records.getString(R.string.noContent));
        // The button is looked up from the hint's parent and must be GONE; INVISIBLE would fail
        // this check.
        assertEquals(View.GONE, Device.first((View) hint.getParent(), Button.class).getVisibility());
    }
}
