/*
 * Receives the watch alarm broadcast and connectivity changes for a BaseIMService. The alarm
 * action takes a 2000 ms wake lock that expires on its own and runs the service's onReady check. A
 * connectivity change holds a wake lock while it calls onNetworkChanged with the service's stored
 * appContext.
 */
package com.dalvatra.lib.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dalvatra.lib.im.util.PowerHelper;
import com.dalvatra.lib.log.ILogger;

/**
 * 监视广播与网络改变广播接收
 */
class WatchReceiver extends BroadcastReceiver {

    final BaseIMService service;

    WatchReceiver(BaseIMService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        ILogger.getLogger(1).info("watch receiver action-->" + action);

        // A null action is dropped before any wake lock is created.
        if (action == null)
            return;

        final PowerManager.WakeLock wl = PowerHelper.newWakeLock2(context, BaseIMService.serviceTag);

        // Other actions match no case and leave the new wake lock unacquired.
        switch (action) {

            case "com.melrovo.kgamebox.WATCH_BROAD":
                PowerHelper.acquireWakeLock(wl, 2000L);
                service.onReady();
                break;

            case "android.net.conn.CONNECTIVITY_CHANGE":
                PowerHelper.acquireWakeLock(wl);
                service.onNetworkChanged(service.appContext);
                PowerHelper.releaseWakeLock(wl);
                break;



        }

    }

}
