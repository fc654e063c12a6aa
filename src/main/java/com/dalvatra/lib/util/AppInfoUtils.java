/*
 * Reads this app's own version name, version code and distribution channel for the package of the
 * given Context. Each method catches any exception, logs it, and returns a fallback instead of
 * throwing: "Unknown" for strings and 0 for the version code. The channel lookup first tries the
 * channel stored in the APK, read by WalleChannelReader, and only then falls back to the manifest
 * meta-data.
 */
package com.dalvatra.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvatra.lib.log.ILogger;
import com.meituan.android.walle.WalleChannelReader;

public class AppInfoUtils {
    public static String getVersionName(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
        }
        return "Unknown";
    }

    public static String getChannelMetaData(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the resulting
            // NullPointerException is caught below and gives "Unknown". A missing key makes
            // getString return null instead.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
        }
        return "Unknown";
    }

    public static String getChannel(Context ctx) {
        try {
            String channel = WalleChannelReader.getChannel(ctx);
            // A null channel from the APK falls through to the manifest lookup, whose result may
            // itself be null or "Unknown".
            channel = channel != null ? channel : getChannelMetaData(ctx);
            return channel;
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
        }
        return "Unknown";
    }

    public static int getVersionCode(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
        }
        // A caller cannot tell this failure value from a real versionCode of 0.
        return 0;
    }
}
