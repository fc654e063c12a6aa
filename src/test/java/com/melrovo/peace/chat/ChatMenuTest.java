/*
 * Runs the chat's more menu: first a report of the other user, then ending the friendship. The
 * test makes the two users friends on the server, opens the chat and takes the popup window from
 * the view model. The same window is opened twice through openMenu. The report is checked against
 * the server's stored reports and the success toast. The unfriend goes through a confirm dialog
 * fragment and ends with the chat finishing and the peer's friend list empty.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrovo.peace.R;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.viewmodel.UserProfilePresenter;

/** The chat menu: report the other user, then break the friendship, which closes the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void reportThenUnfriend() throws Exception {
        long me = AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            // Without the friendship on the server, the closing check of an empty friend list
            // would prove nothing.
            server.server.makeFriends(me, peer.userId);
            ChatActivity chat = ChatViews.open(peer.userId);
            // The popup is read through the view model so the test can check when it is showing;
            // it is the same window both times.
            PopupWindow menu = ((UserProfilePresenter) ChatViews.viewModel(chat)).popupWindow.get();

            openMenu(chat, menu);
            ((View) ChatViews.withText(menu.getContentView(), "举报").getParent()).performClick();
            // The report tap closes the menu before the reasons dialog shows.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(menu.isShowing());
            ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The reason at index 1 is the one the server records, "辱骂骚扰".
            reasons.performItemClick(reasons.getChildAt(1), 1, 1);
            // The report reaches the server asynchronously, so the test waits for a stored entry
            // before checking the exact list of "reporter -> reported: reason".
            Await.until("report stored", () -> !server.server.getReports().isEmpty());
            assertEquals(Collections.singletonList(me + " -> " + peer.userId + ": 辱骂骚扰"), server.server.getReports());
            Await.until("report toast", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

            openMenu(chat, menu);
            ChatViews.withText(menu.getContentView(), "解除好友关系").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The confirm is the dialog fragment added under the tag "break_relation".
            DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("break_relation");
            assertEquals("确定解除好友关系吗？", ChatViews.find(confirm.getDialog().getWindow().getDecorView(),
                    android.widget.TextView.class).getText().toString());
            ChatViews.withText(confirm.getDialog().getWindow().getDecorView(), "确定").performClick();
            // Confirming ends the friendship, and the chat then finishes itself.
            Await.until("chat closed", chat::isFinishing);
            // The peer's friend list, read from the server's /friends, is empty after the
            // unfriend.
            assertEquals(0, peer.get("/friends").getAsJsonObject().getAsJsonArray("friends").size());
        }
    }

    /** Taps the more icon of the toolbar. */
    private static void openMenu(ChatActivity chat, PopupWindow menu) {
        // The first ImageView in the toolbar, in view-tree order, is taken as the more icon; the
        // assert fails fast if that tap did not open the menu.
        ViewGroup toolbar = chat.findViewById(R.id.tool_bar);
        ChatViews.find(toolbar, ImageView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isShowing());
    }
}
