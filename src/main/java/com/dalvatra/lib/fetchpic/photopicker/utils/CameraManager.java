package com.dalvatra.lib.fetchpic.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.PhotoUtils;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the camera app into a new file under images/, and adds the shot to the media
 * store afterwards. The file path survives the activity being recreated through
 * saveState/restoreState.
 */
public class CameraManager {
    private static final String KEY_CAPTURE_PATH = "capture_path";

    private final Context context;
    private String capturePath;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * @return the capture intent, writing to a new file
     * @throws IOException when no file can be created
     */
    public Intent createCaptureIntent() throws IOException {
        File file = PathUtils.getOrCreateFile("images/", PhotoUtils.newPhotoName());
        if (file == null) {
            throw new IOException("can not create capture file");
        }
        capturePath = file.getAbsolutePath();
        return PhotoUtils.getCaptureIntent(file);
    }

    /**
     * Called once the camera returned: lets the media store (and so the gallery) see the photo.
     */
    public void capture() {
        if (TextUtils.isEmpty(capturePath)) {
            return;
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(capturePath)));
        context.sendBroadcast(scanIntent);
    }

    public String getCapturePath() {
        return capturePath;
    }

    public void saveState(Bundle outState) {
        if (outState != null && capturePath != null) {
            outState.putString(KEY_CAPTURE_PATH, capturePath);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAPTURE_PATH)) {
            capturePath = savedInstanceState.getString(KEY_CAPTURE_PATH);
        }
    }
}
