/*
 * Shows image loading progress on one progress wheel. The wheel is hidden when loading finishes
 * and otherwise shown with the progress scaled to 360.
 */
package com.melrovo.peace.adapter;

import android.view.View;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.widget.ProgressWheel;

import net.obterix.listener.ProgressListener;

class ImageProgressListener implements ProgressListener {
    final ProgressWheel wheel;
    final ImagePagerAdapter adapter;

    ImageProgressListener(ImagePagerAdapter adapter, ProgressWheel wheel) {
        this.adapter = adapter;
        this.wheel = wheel;
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {
        // If max equals progress, including when both are zero, the wheel is hidden before the
        // division below can run.
        if (max == progress || done) {
            wheel.setVisibility(View.GONE);
        } else {
            wheel.setVisibility(View.VISIBLE);
            // Float division maps progress onto 360 degrees. For example, 50 of 200 gives 0.25 ×
            // 360 = 90.
            wheel.setProgress((int) ((progress / (float) max) * 360));
        }
        ILogger.getLogger("READ").debug("progress-->" + progress + "/" + max);
    }
}
