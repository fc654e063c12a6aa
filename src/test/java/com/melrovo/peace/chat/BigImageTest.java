/*
 * Runs a received picture end to end. The test starts a guest session, has a second IM client send
 * an image message whose URL points at the rule's server, and waits for the picture bubble in the
 * open chat. It then taps the bubble and checks that the big-image viewer is started, with one
 * page that finishes loading. Robolectric only records started activities, so the test launches
 * the viewer itself from the captured intent. View lookups come from ChatViews, and every wait
 * polls through Await.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.dalvatra.lib.widget.BubbleImageView;
import com.dalvatra.lib.widget.ProgressWheel;
import com.melrovo.peace.R;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.ChatActivity;
import com.melrovo.peace.view.activity.ShowBigImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture the other user sent shows in the chat; tapping it opens it big. */
@RunWith(RobolectricTestRunner.class)
public class BigImageTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void tappedPictureOpensInTheViewer() throws Exception {
        // The returned id fills the message's "to" field, so the incoming message is addressed to
        // this session's user.
        long me = AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            ChatActivity chat = ChatViews.open(peer.userId);
            // The picture is served by the rule's own server, so the viewer's download goes to the
            // same test server.
            String url = server.server.getBaseUrl() + "/images/content/11.png";
            peer.send(800, 100, UserProtobuf.PrivateMessage.newBuilder().setMessageId("pic-1")
                    .setFrom(String.valueOf(peer.userId)).setTo(String.valueOf(me)).setMsgType(3).setGroupType(1)
                    .setContent("[图片]").setUrl(url).setMessageOn(System.currentTimeMillis()).build());
            // A one-element array lets the lambda store the bubble it finds, because a lambda can
            // only capture effectively final locals.
            BubbleImageView[] picture = new BubbleImageView[1];
            Await.until("picture shown", () -> (picture[0] = ChatViews.find(chat.findViewById(R.id.im_message_list),
                    BubbleImageView.class)) != null);

            picture[0].performClick();
            // Idling the main looper runs the work the click posted before the test asks for the
            // started activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ShowBigImageActivity.class.getName(), open.getComponent().getClassName());
            // Building the viewer from the recorded intent carries the chat's extras into it, and
            // setup() drives it through create, start and resume.
            ShowBigImageActivity viewer = Robolectric.buildActivity(ShowBigImageActivity.class, open).setup().get();
            ViewPager pager = viewer.findViewById(R.id.show_image_pager);
            // One page is expected, because the chat holds a single picture.
            assertEquals(1, pager.getAdapter().getCount());
            // The picture counts as loaded only when the PhotoView has a drawable and the progress
            // wheel is GONE, both found inside the pager.
            Await.until("picture loaded", () -> {
                PhotoView photo = ChatViews.find(pager, PhotoView.class);
                ProgressWheel wheel = ChatViews.find(pager, ProgressWheel.class);
                return photo != null && photo.getDrawable() != null && wheel.getVisibility() == View.GONE;
            });
        }
    }
}
