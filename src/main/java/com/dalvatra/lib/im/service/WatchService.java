/*
 * Watchdog service paired with IMService. It binds to IMService, schedules a repeating watch alarm
 * that starts immediately, registers a receiver and starts the periodic check. Each onReady call
 * asks IMService over its binder whether it is running and rebinds when the binder is missing or
 * reports not running. An IPC exception sets binderError, which stops these checks until onCreate,
 * onBind, onUnbind or onRebind clears it. On destruction it stops its receiver and check and then
 * starts itself again.
 */
package com.dalvatra.lib.im.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.dalvatra.lib.log.ILogger;

/**
 * WatchService,监视IMService活动
 */
public class WatchService extends BaseIMService implements ServiceConnection {
    private IWatchService binder;
    private IImService imService;
    private PendingIntent watchIntent;
    private boolean binderError = false;

    public WatchService() {
        binder = new WatchServiceStub(WatchService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        binderError = false;
        return (IBinder) binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1, new Notification());
        }
        registerReceiver();
        startTimeCheck();
        // Request code 101 keeps this PendingIntent apart from IMService's, which uses 100 for the
        // same action.
        if (watchIntent == null) {
            Intent intent = new Intent("com.melrovo.kgamebox.WATCH_BROAD");
            watchIntent = PendingIntent.getBroadcast(getApplicationContext(), 101, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        binderError = false;
        // Unlike IMService, the first alarm fires right away rather than one interval later.
        setRepeatingAlarm(System.currentTimeMillis(), checkInterval, watchIntent);
        bindServiceByClass(IMService.class, WatchService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        cancelTimeCheck();
        super.onDestroy();
        // Called after super.onDestroy, so a destroyed WatchService asks for a new instance of
        // itself to be started.
        startServiceByClass(WatchService.class);
    }

    @Override
    protected void onReady() {
        super.onReady();
        try {
            // binderError short-circuits before any remote call, and a running IMService is only
            // logged.
            if (binderError || (imService != null && imService.isRunning())) {
                if (binderError) {
                    ILogger.getLogger(1).error("binder exception，no options");
                    return;
                } else
                    ILogger.getLogger(1).info("imService is running");
            } else {
                ILogger.getLogger(1).warn("imService not running，rebinding");
                bindServiceByClass(IMService.class, WatchService.this);
            }
        } catch (Exception e) {
            ILogger.getLogger(1).error("IPC error");
            binderError = true;
            imService = null;
            ILogger.getLogger(1).warn("running check error", e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //IMService binder
        ILogger.getLogger(1).info("IMService connected");
        // The IMService binder becomes an IImService proxy, which onReady uses.
        imService = IImService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        imService = null;
        ILogger.getLogger(1).warn(String.format("service %s accident shutdown", name.getClassName()));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding also drops the proxy, so the next onReady rebinds to IMService.
        imService = null;
        binderError = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        binderError = false;
    }
}
