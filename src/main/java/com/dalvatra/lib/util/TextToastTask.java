/*
 * Shows a text toast when run. It cancels the toast ToastUtils holds, builds a CustomToast for the
 * text, attaches the shared bad-token callback, applies the background and position, and shows the
 * toast. ToastUtils posts it to its main-thread handler.
 */
package com.dalvatra.lib.util;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.util.toast.CustomToast;

final class TextToastTask implements Runnable {
    final CharSequence text;
    final int duration;
    final int gravity;
    final int xOffset;
    final int yOffset;

    TextToastTask(CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        this.text = text;
        this.duration = duration;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        ToastUtils.cancel();
        ToastUtils.currentToast = CustomToast.makeText(Utils.getApp(), text, duration);
        ((CustomToast) ToastUtils.currentToast).setToastCallback(ToastUtils.callback);
        // applyLayout reads ToastUtils.currentToast, so it must come after the assignment above.
        ToastUtils.applyLayout(gravity, xOffset, yOffset);
        ToastUtils.currentToast.show();
    }
}
