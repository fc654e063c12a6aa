/*
 * Static helpers for wake locks, the alarm service and Doze state. Acquire and release check
 * isHeld first, so one lock object is held at most once, and releasing a lock that is not held
 * does nothing instead of throwing.
 */
package com.dalvatra.lib.im.util;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

public class PowerHelper {

    /**
     * Creates a partial wake lock, which keeps the CPU running while the screen may turn off; the
     * caller must still acquire it.
     */
    public static WakeLock newWakeLock2(Context context, String tag) {

        Context appContext = context.getApplicationContext();
        WakeLock wakeLock = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        return wakeLock;

    }

    public static void acquireWakeLock(WakeLock wakeLock) {
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

    public static void releaseWakeLock(WakeLock wakeLock) {

        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * The system releases the lock after timeout milliseconds, so callers of this overload need
     * not release it.
     */
    public static void acquireWakeLock(WakeLock wakeLock, long timeout) {
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire(timeout);
    }

    /**
     * 获取系统闹钟
     * @return alarm manager instance
     */
    public static AlarmManager getAlarmManager(Context context) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = ((AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE));
        return alarmManager;

    }

    public static boolean isDeviceIdle(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // isDeviceIdleMode exists only from API 23, so older devices always report not idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && powerManager != null
                && powerManager.isDeviceIdleMode())
            return true;
        return false;
    }

}
