/*
 * Sends a picture from the album. Before the chat opens, the test registers MediaStoreImages under
 * the media authority. It writes a real PNG into the app's external DCIM folder and inserts one
 * image row pointing at it, so the picker has exactly one photo. In the chat it grants storage and
 * takes the album choice. It runs the photo picker itself from the captured intent, selects the
 * photo, taps done and hands the picker's result back to the chat. It checks that the row shows as
 * sent and that the peer's image message points at an uploaded file.
 */
package com.melrovo.peace.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.fetchpic.photopicker.PhotoPickerActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Pictures: the picture button asks for storage, offers camera or album; the album opens
 * the photo picker over the device's images; the picked photo is uploaded with a token of
 * /system/uploadToken and goes to the other user as an image message with its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void albumPictureIsUploadedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MediaStore queries the app makes now reach the MediaStoreImages provider, so the
        // inserted row below is what they see.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        File photo = new File(app.getExternalFilesDir("DCIM"), "beach.png");
        // A 64x48 PNG is written so the file holds a real, decodable image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        row.put(MediaStore.Images.Media.BUCKET_ID, "dcim");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        // MediaStore keeps DATE_ADDED in seconds, hence the division of the millisecond clock by
        // 1000.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The single row is inserted before the chat opens, so the picker lists only this photo.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        AppSession.startAsGuest(server.server);
        try (ImPeer peer = ImPeer.guest("peer-b")) {
            ChatActivity chat = ChatViews.open(peer.userId);

            ((ViewGroup) chat.findViewById(R.id.im_btn_select_image)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Granting storage calls onRequestPermissionsResult, which shows the camera/album
            // choice dialog.
            ChatViews.grantRequestedPermissions(chat);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Entry 1 must be the album choice, "从相册选择".
            assertEquals("从相册选择", choices.getAdapter().getItem(1));
            choices.performItemClick(choices.getChildAt(1), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();

            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
            // Robolectric only records the picker launch, so the test builds the picker from that
            // intent and runs it to resumed.
            ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup();
            RecyclerView grid = picker.get().findViewById(R.id.rv_photos);
            // Both counts are needed: the adapter must hold the one photo, and it must be laid out
            // as a child before it can be clicked.
            Await.until("picker lists the photo", () -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
            grid.getChildAt(0).performClick();
            // The photo is selected before done is tapped, so the picker returns it in its result.
            doneButton(picker.get()).performClick();
            ShadowActivity shadowPicker = shadowOf(picker.get());
            assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
            // The picker's recorded result code and intent go to the chat as the platform would
            // deliver them, with the original request intent.
            shadowOf(chat).receiveResult(pick.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());

            // The 20-second limit covers the token, upload and send; [2] means one row, shown as
            // sent.
            Await.until("picture shown as sent", () -> ChatViews.sendFlags(chat).equals(Collections.singletonList(2)), 20_000);
            Protobuf.Response[] got = new Protobuf.Response[1];
            Await.until("peer got the picture", () -> (got[0] = peer.take(800, 100)) != null);
            UserProtobuf.PrivateMessage pic = UserProtobuf.PrivateMessage.parseFrom(got[0].getBody());
            assertEquals(3, pic.getMsgType());
            String prefix = server.server.getBaseUrl() + "/files/";
            // The prefix is checked here before it is stripped, so a URL pointing elsewhere fails
            // with a clear mismatch.
            assertEquals(prefix, pic.getUrl().substring(0, prefix.length()));
            // The key after "/files/" must name a file the server holds, which proves the upload
            // took place.
            assertNotNull(server.server.getUploadedFile(pic.getUrl().substring(prefix.length())));
        }
    }

    /** The done button at the end of the picker's top bar. */
    private static View doneButton(PhotoPickerActivity picker) {
        // The path follows the picker's layout: the content root's first child, then that child's
        // first child as the top bar, whose last child is done.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }
}
