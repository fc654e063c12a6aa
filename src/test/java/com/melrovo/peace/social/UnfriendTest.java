/*
 * Tests unfriending end to end against the local server. Two phone users are made friends on the
 * server, and the first logs in by phone. The test opens the friends page, clicks the friend's
 * card to start a chat, and picks the menu entry that breaks the relation. After confirming in the
 * dialog tagged break_relation, the server must list no friends for either user.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.model.netmodel.FriendsListRes;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.BaseHintDialogBinding;
import app.ui.binding.ItemFriendListBinding;

/** Unfriend: the chat menu ends the friendship after a confirmation; the server drops it. */
@RunWith(RobolectricTestRunner.class)
public class UnfriendTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void unfriendFromTheChatMenu() {
        long me = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        long friend = server.server.addPhoneUser(FriendsPageTest.FRIEND_PHONE, "小青山", 2, "/images/avatar/f2.png");
        // The friendship exists on the server before login, so the app only learns of it through
        // its sync after login.
        server.server.makeFriends(me, friend);
        Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);
        // A size of exactly 1 means the stored list holds the one friend before the page is built.
        Device.until("friends synced after login", () -> FriendsListRes.load().size() == 1);

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView friends = page.findViewById(R.id.friend_list);
        Device.until("friend card", () -> Device.rowBinding(friends, "小青山") != null);
        ItemFriendListBinding card = Device.rowBinding(friends, "小青山");
        card.getRoot().performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Device.awaitStarted(page, ChatActivity.class)).setup().get();

        // The menu button is taken as the first ImageView under the toolbar, so this relies on the
        // toolbar's view order.
        Device.first(chat.findViewById(R.id.tool_bar), ImageView.class).performClick();
        // The popup is the application's latest one, so no other popup may open between the click
        // and this read.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View breakRelation = Device.withText(menu.getContentView(), "解除好友关系");
        // The entry's listener is bound after the popup shows; clicking earlier would do nothing.
        Device.until("menu bound", breakRelation::hasOnClickListeners);
        breakRelation.performClick();
        BaseHintDialogBinding confirm = Device.fragmentBinding(chat, "break_relation");
        confirm.confirmButton.performClick();
        // Waits on one side only; once it is empty, the other side is checked at once.
        Device.until("friendship ended", () -> server.server.getFriends(me).isEmpty());
        assertEquals(0, server.server.getFriends(friend).size());
    }
}
