/*
 * Handles a toast's bad-token report by logging one warning and doing nothing else; ToastUtils
 * installs it as the shared callback.
 */
package com.dalvatra.lib.util;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.toast.ToastCallback;

final class BadTokenToastCallback implements ToastCallback {
    @Override
    public void onBadToken(@NonNull Toast toast) {
        ILogger.getLogger(3).warn("onBadTokenCaught");
    }
}
