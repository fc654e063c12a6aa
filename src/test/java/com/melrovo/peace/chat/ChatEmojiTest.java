/*
 * Sends an emoji from the chat's emoji panel. The test opens the panel with the button at the end
 * of the input row and waits for the emoji grid. It picks two emoji, then deletes one with the
 * panel's last cell. It sends the rest with the panel's send button and checks what the peer gets
 * and that the input is empty afterwards. The pick helper idles the main looper after each tap so
 * the input shows the result at once.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dalvatra.lib.im.protobuf.Protobuf;
import com.melrovo.peace.R;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Emoji: the emoji button opens the panel; a picked emoji goes into the input, the panel's
 * delete key removes one, and the panel's send button sends the input as text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void pickedEmojiIsSentAsText() throws Exception {
        AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            ChatActivity chat = ChatViews.open(peer.userId);
            EditText input = ChatViews.find(chat.getWindow().getDecorView(), EditText.class);
            // The panel is the parent of the emotion tab layout, and it must start hidden.
            View panel = (View) chat.findViewById(R.id.layout_emotion_tab).getParent();
            assertEquals(View.GONE, panel.getVisibility());

            ViewGroup inputRow = (ViewGroup) input.getParent();
            // The emoji button is taken as the last child of the row that holds the input.
            inputRow.getChildAt(inputRow.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, panel.getVisibility());
            GridView[] grid = new GridView[1];
            // The wait needs laid-out children as well as the grid, because pick clicks through
            // getChildAt.
            Await.until("emoji grid shown", () -> (grid[0] = ChatViews.find(panel, GridView.class)) != null
                    && grid[0].getChildCount() > 0);

            // Both emoji lie outside the Basic Multilingual Plane, so toChars gives a two-char
            // surrogate pair for each.
            String smile = new String(Character.toChars(0x1F600));
            String wink = new String(Character.toChars(0x1F609));
            pick(grid[0], 0);
            // The asserts fix the panel's order: cell 0 gives the smile and cell 9 the wink.
            pick(grid[0], 9);
            assertEquals(smile + wink, input.getText().toString());
            // The last cell is the delete key; it removes the whole wink, both surrogate chars,
            // leaving the smile.
            pick(grid[0], grid[0].getCount() - 1);
            assertEquals(smile, input.getText().toString());

            chat.findViewById(R.id.im_face_send).performClick();
            Protobuf.Response[] got = new Protobuf.Response[1];
            Await.until("peer got the emoji", () -> (got[0] = peer.take(800, 100)) != null);
            UserProtobuf.PrivateMessage text = UserProtobuf.PrivateMessage.parseFrom(got[0].getBody());
            // msgType 1 means the emoji travels as a plain text message.
            assertEquals(1, text.getMsgType());
            assertEquals(smile, text.getContent());
            // The send also empties the input.
            assertEquals("", input.getText().toString());
        }
    }

    /**
     * Clicks a grid cell, passing the position as both position and id. getChildAt counts only
     * laid-out children, so child index equals adapter position only while the grid shows its
     * first cells.
     */
    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
