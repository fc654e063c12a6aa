package com.dalvatra.lib.im.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;

import com.dalvatra.lib.im.util.PowerHelper;
import com.dalvatra.lib.log.ILogger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Base of IMService and WatchService: the watch alarm, the periodic time check and the receiver
 * for the watch broadcast and network changes. Each of them ends in onReady or onNetworkChanged.
 */
public abstract class BaseIMService extends Service {

    /**
     * Wake lock tag used while a watch broadcast is handled.
     */
    static final String serviceTag = "com.dalvatra.lib.im.service";

    /**
     * Interval of the watch alarm and of the time check, in milliseconds.
     */
    protected long checkInterval = 60_000L;
    protected Context appContext;
    protected boolean bound = false;
    private WatchReceiver watchReceiver;
    private Subscription timeCheckSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Returns true, so a later bind reaches onRebind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        bound = true;
        super.onRebind(intent);
    }

    /**
     * Called by the watch alarm and by the time check.
     */
    protected void onReady() {
        ILogger.getLogger(1).debug(getClass().getSimpleName() + " ready check");
    }

    /**
     * Called when the network changes; the base does nothing.
     */
    public void onNetworkChanged(Context context) {
    }

    protected void registerReceiver() {
        if (watchReceiver != null) {
            return;
        }
        watchReceiver = new WatchReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melrovo.kgamebox.WATCH_BROAD");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(watchReceiver, filter);
    }

    protected void unregisterReceiver() {
        if (watchReceiver == null) {
            return;
        }
        try {
            appContext.unregisterReceiver(watchReceiver);
        } catch (IllegalArgumentException e) {
            ILogger.getLogger(1).warn("unregister watch receiver", e);
        }
        watchReceiver = null;
    }

    /**
     * Runs onReady every checkInterval. An error starts the check again (TimeCheckErrorAction).
     */
    protected void startTimeCheck() {
        cancelTimeCheck();
        timeCheckSubscription = Observable.interval(checkInterval, checkInterval, TimeUnit.MILLISECONDS)
                .subscribe(new TimeCheckSubscriber(this),
                        new TimeCheckErrorAction(this),
                        new TimeCheckCompleteAction(this));
    }

    protected void cancelTimeCheck() {
        if (timeCheckSubscription != null) {
            timeCheckSubscription.unsubscribe();
            timeCheckSubscription = null;
        }
    }

    protected void setRepeatingAlarm(long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        AlarmManager alarmManager = PowerHelper.getAlarmManager(appContext);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
    }

    protected void cancelAlarm(PendingIntent operation) {
        if (operation != null) {
            PowerHelper.getAlarmManager(appContext).cancel(operation);
        }
    }

    protected void bindServiceByClass(Class<? extends Service> serviceClass, ServiceConnection connection) {
        bindService(new Intent(this, serviceClass), connection, Context.BIND_AUTO_CREATE);
    }

    protected void startServiceByClass(Class<? extends Service> serviceClass) {
        startService(new Intent(this, serviceClass));
    }
}
