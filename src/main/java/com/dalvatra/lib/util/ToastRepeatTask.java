/*
 * Shows its toast each time it runs; showRepeatedly schedules it at a fixed period.
 */
package com.dalvatra.lib.util;

import android.widget.Toast;

import java.util.TimerTask;

final class ToastRepeatTask extends TimerTask {
    final Toast toast;

    ToastRepeatTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
