/*
 * Gives access to the Android AlarmManager and to partial wake locks, which keep the CPU running
 * while the screen may be off. The acquire and release helpers do nothing for a null lock, and
 * they act only when the lock's held state calls for it.
 */
package com.dalvatra.lib.im.util;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class AlarmManagerUtil {

    public static AlarmManager getAlarmManager(Context context) {
        // Asks the application context for the service, so the caller's own context isn't used for
        // the lookup.
        Context temp = context.getApplicationContext();
        return (AlarmManager) temp.getSystemService(Context.ALARM_SERVICE);
    }

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }

    public static void acquire(PowerManager.WakeLock wakeLock) {
        // Skipping acquire when the lock is already held means calls through these helpers add at
        // most one hold to a reference-counted lock.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static void acquireFor(PowerManager.WakeLock wakeLock, long millis) {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // A timed acquire lets the system release the lock by itself after millis.
            wakeLock.acquire(millis);
        }
    }

    public static void release(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public static boolean isDeviceIdle(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isDeviceIdleMode() exists from API 23 (M). On older versions, or when no PowerManager is
        // returned, the method reports not idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm != null) {
            return pm.isDeviceIdleMode();
        }
        return false;
    }
}
