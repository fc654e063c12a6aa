/*
 * Seeds one phone user and two IM-connected peers, each with a call to that user. It logs in and
 * keeps one friends page and its call records open for the rest of the test. The first peer asks
 * for friendship over HTTP, and the open friends page must count it. The user then taps add-friend
 * on the second peer's row and that peer requests the user back. The same open pages must then
 * list the new friend and relabel the row. Both peers are closed by try-with-resources.
 */
package com.melrovo.peace.social;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.CallRecordActivity;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.CallRecordBinding;
import app.ui.binding.LayoutFriendsBinding;

/**
 * A friend request (800/300) and a request accepted by the other user (800/301), pushed by the IM
 * server, show on the open friends page and call records without a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPushTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void aRequestAndAnAcceptedRequestShowOnTheOpenPages() throws Exception {
        long me = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        try (ImPeer asker = ImPeer.withProfile("asker", "小青山", 2, "/images/avatar/f2.png").connectIm();
             ImPeer asked = ImPeer.withProfile("asked", "大海", 1, "/images/avatar/m1.png").connectIm()) {
            server.server.addCall(me, asker.userId, 60_000);
            server.server.addCall(me, asked.userId, 90_000);
            Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);
            FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
            // The friends binding is taken before the records page opens, so later checks read the
            // still-open friends page and not a new one.
            LayoutFriendsBinding friends = DataBindingUtil.findBinding(page.findViewById(R.id.tool_bar));
            CallRecordActivity records = Flows.openCallRecords(page);
            RecyclerView list = records.findViewById(R.id.record_list);
            Device.until("the calls listed", () -> Device.rowBinding(list, "大海") != null);

            asker.get("/friends/" + me + "/request");
            Device.until("the request counted", () -> Device.withText(friends.layoutCallRecord, "1") != null);

            ((CallRecordBinding) Device.rowBinding(list, "大海")).addFriendBtn.performClick();
            Device.until("request sent", () -> server.server.getFriendRequestCount(asked.userId) == 1);
            // This request from the second peer comes after the user's own request to it, and the
            // checks that follow expect the pair to become friends.
            asked.get("/friends/" + me + "/request");
            Device.until("the new friend listed", () -> Device.withText(page.findViewById(R.id.friend_list), "大海") != null);
            Device.until("the row shows the new status", () -> records.getString(R.string.added).contentEquals(
                    ((CallRecordBinding) Device.rowBinding(list, "大海")).addFriendBtn.getText()));
        }
    }
}
