/*
 * Seeds two phone users and one call between them on the local server, logs in as the first user,
 * opens the call records from a freshly built friends page and taps add-friend on the peer's row.
 * The peer's request count on the server and the toast confirm the send. Then the peer logs in on
 * the same device, and a new friends page must show "1" in its record row. The call is seeded
 * before any page opens so that the records list can contain it.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.CallRecordBinding;
import app.ui.binding.LayoutFriendsBinding;

/**
 * The friends page's record row opens the call records, which list the call; 'add friend' asks the
 * server, and the other user, logged in on this phone, sees the request counted on the record row.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void addFriendFromACallRecord() {
        long me = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        long peer = server.server.addPhoneUser(FriendsPageTest.FRIEND_PHONE, "小青山", 2, "/images/avatar/f2.png");
        server.server.addCall(me, peer, 125_000);
        Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        CallRecordActivity records = Flows.openCallRecords(page);
        RecyclerView list = records.findViewById(R.id.record_list);
        // The row is found by the peer's nickname and awaited through Device.until before its
        // binding is read a second time.
        Device.until("the call listed", () -> Device.rowBinding(list, "小青山") != null);
        CallRecordBinding row = Device.rowBinding(list, "小青山");
        // Before the click the button must still read addFriend, so a row already marked as a
        // friend fails here.
        assertEquals(records.getString(R.string.addFriend), row.addFriendBtn.getText().toString());
        row.addFriendBtn.performClick();

        Device.until("request sent", () -> server.server.getFriendRequestCount(peer) == 1);
        Device.until("toast", () -> records.getString(R.string.friendRequestSent).equals(ShadowToast.getTextOfLatestToast()));

        // The second login on the same device switches the session to the peer, so every page
        // built after this line is the peer's view.
        Flows.loginByPhone(server.server, FriendsPageTest.FRIEND_PHONE);
        FriendsActivity theirs = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        LayoutFriendsBinding their = DataBindingUtil.findBinding(theirs.findViewById(R.id.tool_bar));
        Device.until("their request count", () -> Device.withText(their.layoutCallRecord, "1") != null);
        assertEquals(View.VISIBLE, Device.withText(their.layoutCallRecord, "1").getVisibility());
    }
}
