/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which is not served:
 * keeps the settings the app passes and logs them; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static final String TAG = "UMConfigure";

    private static boolean logEnabled;

    private static boolean encryptEnabled;

    private static String appKey;

    private static String channel;

    public static void init(Context context, int deviceType, String pushSecret) {
        init(context, null, null, deviceType, pushSecret);
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        if (logEnabled) {
            Log.d(TAG, "init: appKey=" + appKey + ", channel=" + channel + ", deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

}
