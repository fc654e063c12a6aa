/*
 * Contract for an object that gets an image or video from the camera or album, asks for
 * permissions, takes the host's forwarded activity and permission results, and delivers the file
 * path with a type code.
 */
package app.imager.activity;

import android.content.Intent;

import androidx.annotation.NonNull;

import d.h.a.lifecycle.Lifecycle;
import d.h.a.lifecycle.StateSaver;

public interface ImagerActivityCallbacks extends Lifecycle, StateSaver {
    /**
     * Type codes passed along with a delivered path.
     */
    int TYPE_IMAGE = 0;
    int TYPE_VIDEO = 1;

    String IMAGE_DIR = "images/";

    void launchCamera();

    void deliverImage(String path, int type);

    void showSourceDialog();

    void requestCamera();

    void pickFromAlbum();

    void requestAlbum();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
