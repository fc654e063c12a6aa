/*
 * Runs under Robolectric against a local server rule: a guest login, then a wait until the current
 * database name is built from the new user id. Two text messages from the server's bot user, one
 * second apart, are saved. Then FriendsActivity opens and the visible texts of the message list
 * and the tab bar are read, each step waiting on its condition through Await.until.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.db.manager.BaseDbManager;
import app.feature.ChatHelper;
import app.ui.binding.LayoutFriendsBinding;
import app.feature.ServerTime;

/**
 * After a guest login the app opens that user's database; two messages received from one peer and saved
 * through ChatDbManager show in the conversation list as one conversation with the last text and 2 unread, and the
 * friends page counts 2 unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedToThePrivacyPolicy() {
        // Puts the app in the agreed state before the test runs.
        AppSession.agreed();
    }

    @Test
    public void receivedMessagesShowInTheirConversationWithTheUnreadCount() {
        AccountManager.instance.loginAsGuest(null);
        Await.until("the guest login", () -> !AccountManager.instance.needsLogin());
        long me = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId();
        // The database name is the user id followed by a fixed suffix, so a match shows the
        // guest's own database is current.
        Await.until("the user's database", () -> (me + "_moguplan.db").equals(BaseDbManager.getCurrentDbName()));

        long peer = server.server.getBotUserId();
        // The first message is stamped 1000 ms before the second, so "are you there" is the later
        // one the conversation shows as its last.
        ChatHelper.sendTextMessageAt(peer, "hello", 0, false, ServerTime.now() - 1000, false);
        ChatHelper.sendTextMessageAt(peer, "are you there", 0, false, ServerTime.now(), false);

        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_list);
        Await.until("the conversation", () -> texts(list).contains("are you there"));
        List<String> shown = texts(list);
        // Exactly one of the two texts is shown: one conversation row carrying only its last
        // message.
        assertEquals(1, shown.stream().filter(t -> t.equals("hello") || t.equals("are you there")).count());
        // Only one view in the list shows 2, the unread count of that conversation.
        assertEquals(List.of("2"), shown.stream().filter(t -> t.equals("2")).toList());
        // the messages tab counts the unread messages of all conversations
        LayoutFriendsBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(List.of("2"), texts(page.tabsGemePage).stream().filter(t -> t.equals("2")).toList());
    }

    /**
     * Collects the texts of visible TextViews depth-first in child order; a hidden TextView is
     * skipped, but the children of a hidden group are still walked.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
