/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which is not served:
 * page and session events are written to the log instead of being reported.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean debugMode;

    private static boolean encrypt;

    public static void onPageStart(String pageName) {
        log("page start: " + pageName);
    }

    public static void onPageEnd(String pageName) {
        log("page end: " + pageName);
    }

    public static void onResume(Context context) {
        log("session resume");
    }

    public static void onPause(Context context) {
        log("session pause");
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
