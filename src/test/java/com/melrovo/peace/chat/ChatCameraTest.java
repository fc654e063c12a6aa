/*
 * Sends a camera photo from the chat. The test taps the picture button and grants each permission
 * prompt. It picks the first entry of the choice dialog and catches the capture intent the chat
 * starts. It then plays the camera app by writing a PNG to the intent's output URI and returns
 * RESULT_OK. It waits for the row to show as sent, and for the peer to get an image message whose
 * URL names a file the server stored.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Pictures from the camera: "拍照" asks for the camera, the camera app writes its photo to
 * the file the chat offered, and the photo is uploaded and sent without a crop (the chat picks
 * several images, so FetchImageImpl does not crop).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCameraTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void cameraPhotoIsUploadedAndSent() throws Exception {
        AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            ChatActivity chat = ChatViews.open(peer.userId);

            ((ViewGroup) chat.findViewById(R.id.im_btn_select_image)).getChildAt(0).performClick();
            // Idling runs the click, so the permission request it makes is recorded before it is
            // granted.
            shadowOf(Looper.getMainLooper()).idle();
            // Granting calls the activity's onRequestPermissionsResult, which then shows the
            // camera/album choice dialog read on the next line.
            ChatViews.grantRequestedPermissions(chat);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Entry 0 must be the camera choice, "拍照".
            assertEquals("拍照", choices.getAdapter().getItem(0));
            choices.performItemClick(choices.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // Picking the camera can raise its own permission request, which this grants; the
            // helper returns at once when no new request was made.
            ChatViews.grantRequestedPermissions(chat);

            // Robolectric records the capture request instead of running a camera, which lets the
            // test play the camera's part.
            ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // EXTRA_OUTPUT is the URI the chat offered; the photo must go there, because the
            // result below carries no data intent.
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            OutputStream out = chat.getContentResolver().openOutputStream(output);
            // A 40x30 RGB image is enough to be a readable PNG for the upload.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
            try {
                out.close();
            } catch (RuntimeException e) {
                // Robolectric's ParcelFileDescriptor.close reaches into java.io internals that Java
                // 17 keeps closed; the photo is written by then
            }
            // The result has null data, like a camera app that wrote to EXTRA_OUTPUT, so the chat
            // must read the photo back from the URI it offered.
            shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);

            // The 20-second limit covers the token fetch, upload and send; the list [2] means
            // exactly one sent row, and that row shows neither sending nor failed.
            Await.until("photo shown as sent", () -> ChatViews.sendFlags(chat).equals(Collections.singletonList(2)), 20_000);
            Protobuf.Response[] got = new Protobuf.Response[1];
            Await.until("peer got the photo", () -> (got[0] = peer.take(800, 100)) != null);
            UserProtobuf.PrivateMessage pic = UserProtobuf.PrivateMessage.parseFrom(got[0].getBody());
            // msgType 3 is the image message type.
            assertEquals(3, pic.getMsgType());
            String prefix = server.server.getBaseUrl() + "/files/";
            // The URL is the base URL plus "/files/" plus a key; stripping the prefix leaves the
            // key the server stored the upload under, so a non-null lookup proves the upload
            // reached the server.
            assertNotNull(server.server.getUploadedFile(pic.getUrl().substring(prefix.length())));
        }
    }

}
