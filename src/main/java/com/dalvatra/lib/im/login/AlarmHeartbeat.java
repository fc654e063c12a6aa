/*
 * Schedules a repeating wake-up broadcast every thirty minutes through AlarmManager once onStart
 * runs, using the context inherited from BaseManager. Neither onReset nor onDestroy cancels the
 * alarm.
 */
package com.dalvatra.lib.im.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.dalvatra.lib.im.util.PowerHelper;

/**
 * 定时唤醒
 */
public class AlarmHeartbeat extends BaseManager {
    private static AlarmHeartbeat instance;
    private PendingIntent alarmIntent;
    /**
     * 1800_000 ms is thirty minutes, used both as the first delay and as the repeat period.
     */
    private static final long HEARTBEAT_INTERVAL = 1800_000;

    private AlarmHeartbeat(){

    }

    public static AlarmHeartbeat getInstance(){
        if(instance == null){
            instance = new AlarmHeartbeat();
        }
        return instance;
    }

    @Override
    public void onStart() {
        // The PendingIntent is built once and reused, so repeated onStart calls replace the same
        // alarm instead of adding more.
        if (alarmIntent == null) {
            Intent intent = new Intent("com.moguplan.main.ALARM_WAKEUP");
            // FLAG_IMMUTABLE is added only on API 23 and later, where that flag exists.
            alarmIntent = PendingIntent.getBroadcast(context, 102, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        AlarmManager alarmManager = PowerHelper.getAlarmManager(context);
        // RTC_WAKEUP wakes the device when the alarm fires; the first broadcast comes one interval
        // after this call.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, alarmIntent);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDestroy() {

    }
}
