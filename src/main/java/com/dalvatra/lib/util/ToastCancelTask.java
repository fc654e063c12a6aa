/*
 * Hides a toast and then cancels the timer it runs on, which also ends the other tasks on that
 * timer; showRepeatedly uses it to stop the repeating toast.
 */
package com.dalvatra.lib.util;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

final class ToastCancelTask extends TimerTask {
    final Toast toast;
    final Timer timer;

    ToastCancelTask(Toast toast, Timer timer) {
        this.toast = toast;
        this.timer = timer;
    }

    @Override
    public void run() {
        toast.cancel();
        timer.cancel();
    }
}
