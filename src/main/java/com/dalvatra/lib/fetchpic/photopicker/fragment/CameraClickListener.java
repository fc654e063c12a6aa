package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvatra.lib.log.ILogger;

import java.io.IOException;

/**
 * The camera cell starts the camera app; the shot comes back to the fragment's onActivityResult
 * with request code 1.
 */
class CameraClickListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;

    CameraClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = fragment.cameraManager.createCaptureIntent();
            fragment.startActivityForResult(intent, 1);
        } catch (IOException e) {
            ILogger.getLogger("PhotoPicker").error("create capture file error", e);
        }
    }
}
