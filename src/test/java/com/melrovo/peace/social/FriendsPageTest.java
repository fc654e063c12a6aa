/*
 * Registers two phone users as friends on the server, logs in as one of them and waits for the
 * friend list to reach local storage. It then stores a text message from the friend before the
 * friends page is built. The page is checked three ways: the friend card, the friend count
 * formatted with 1, and a conversation row that carries the message, the friend's nickname and an
 * unread count of 1.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.model.netmodel.FriendsListRes;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feature.ServerTime;
import app.feature.ChatHelper;

/**
 * After a login the friends page lists the friend from /friends, the request count from the
 * server and the conversation with its last message and unread count from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsPageTest {

    /**
     * Shared with the other tests in this package as the second user's phone number.
     */
    static final String FRIEND_PHONE = "13900139000";

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void friendsAndConversationsShow() {
        long me = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        long friend = server.server.addPhoneUser(FRIEND_PHONE, "小青山", 2, "/images/avatar/f2.png");
        server.server.makeFriends(me, friend);
        Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);
        // The wait ends only when the locally loaded list holds exactly the one friendship made
        // above, and no page has read it yet.
        Device.until("friends synced after login", () -> FriendsListRes.load().size() == 1);
        ChatHelper.sendTextMessageAt(friend, "晚上好", 0, false, ServerTime.now(), false);

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View content = page.findViewById(android.R.id.content);
        Device.until("friend card", () -> Device.withText(page.findViewById(R.id.friend_list), "小青山") != null);
        assertNotNull(Device.withText(content, page.getString(R.string.friendsNumFormat, 1)));

        RecyclerView conversations = page.findViewById(R.id.message_list);
        Device.until("conversation", () -> Device.withText(conversations, "晚上好") != null);
        View row = Device.withText(conversations, "晚上好");
        // Climbs from the message text to the list's direct child, so that the nickname and the
        // "1" are looked up in that one row and not anywhere in the list.
        while (row.getParent() != conversations) {
            row = (View) row.getParent();
        }
        assertNotNull(Device.withText(row, "小青山"));
        assertNotNull(Device.withText(row, "1"));
    }
}
