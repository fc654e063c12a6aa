/*
 * Shows a custom view as a toast when run. It cancels the held toast, wraps a new platform Toast
 * in a CustomToast, then sets the view, the bad-token callback and the duration, applies the
 * background and position, and shows it. ToastUtils posts it to its main-thread handler, and it
 * replaces ToastUtils.currentToast.
 */
package com.dalvatra.lib.util;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.util.toast.CustomToast;

final class ViewToastTask implements Runnable {
    final View view;
    final int duration;
    final int gravity;
    final int xOffset;
    final int yOffset;

    ViewToastTask(View view, int duration, int gravity, int xOffset, int yOffset) {
        this.view = view;
        this.duration = duration;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        ToastUtils.cancel();
        Toast toast = new Toast(Utils.getApp());
        ToastUtils.currentToast = new CustomToast(Utils.getApp(), toast);
        ToastUtils.currentToast.setView(view);
        ((CustomToast) ToastUtils.currentToast).setToastCallback(ToastUtils.callback);
        ToastUtils.currentToast.setDuration(duration);
        // Must come after setView, because applyLayout takes the view from currentToast to set its
        // background.
        ToastUtils.applyLayout(gravity, xOffset, yOffset);
        ToastUtils.currentToast.show();
    }
}
