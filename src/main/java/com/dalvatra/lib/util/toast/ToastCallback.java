/*
 * CustomToast invokes onBadToken with its wrapped Toast instead of rethrowing.
 */
package com.dalvatra.lib.util.toast;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Toast显示时窗口token失效（BadTokenException）的回调
 */
public interface ToastCallback {

    void onBadToken(@NonNull Toast toast);
}
