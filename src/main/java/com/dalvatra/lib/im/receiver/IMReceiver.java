/*
 * Handles the system broadcasts that drive the IM channel: connectivity changes, user unlock, boot
 * completion, a custom alarm wake-up action and device-idle changes. Each broadcast gets a fresh
 * partial wake lock from PowerHelper. A connectivity change posts the new NetType on the default
 * EventBus and, unless the network is disconnected, asks ImController to initialize. The other
 * actions go straight to that initialization. The wake lock is held around the synchronous work
 * and released before returning, except in the alarm case, where a 2000 ms timeout releases it.
 */
package com.dalvatra.lib.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.event.NetType;
import com.dalvatra.lib.im.login.ConnectionManager;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.util.PowerHelper;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;

/**
 * Im消息通道接收器，唤醒、网络改变、开机启动
 */
public class IMReceiver extends BroadcastReceiver {
    private static final String TAG = IMReceiver.class.getName();

    /**
     * 网络连接改变
     */
    public static final String ACTION_CONNECTIVITY = ConnectivityManager.CONNECTIVITY_ACTION;
    /**
     * 闹钟
     */
    public static final String ACTION_ALARM_WAKEUP = "com.moguplan.main.ALARM_WAKEUP";
    /**
     * 开机启动
     */
    public static final String ACTION_BOOT_COMPLETED = Intent.ACTION_BOOT_COMPLETED;

    public static final String ACTION_USER_PRESENT = Intent.ACTION_USER_PRESENT;
    public IMReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        PowerManager.WakeLock wakeLock = PowerHelper.newWakeLock2(appContext,
                "com.dalvatra.lib.im.receiver.IMReceiver");
        String action = intent.getAction();

        ILogger.getLogger(1).info("receive broadcast，action-->" + action);

        if (action.equals(ACTION_CONNECTIVITY)) {
            PowerHelper.acquireWakeLock(wakeLock);
            handleNetworkChange(appContext);
            PowerHelper.releaseWakeLock(wakeLock);
            return;
        }


        if (action.equals(ACTION_USER_PRESENT)
                || action.equals(ACTION_BOOT_COMPLETED)) {
            PowerHelper.acquireWakeLock(wakeLock);
            requestWakeupCode(appContext);
            PowerHelper.releaseWakeLock(wakeLock);
            return;
        }




        if (action.equals(ACTION_ALARM_WAKEUP)) {
            // The timed acquire is the only release for this lock: the system drops it after 2000
            // ms, even though onReceive has already returned.
            PowerHelper.acquireWakeLock(wakeLock, 2000L);

            requestWakeupCode(appContext);
        }

        // Reacts only when the device leaves idle (Doze) mode; entering idle is ignored, and no
        // wake lock is taken in this branch.
        if (action.equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                && !PowerHelper.isDeviceIdle(appContext)) {
            requestWakeupCode(appContext);
        }


    }

    /**
     * Shared by every branch that restarts the channel: initializes the IM controller and logs the
     * ImCode it returns.
     */
    private void requestWakeupCode(Context context) {

        ImCode code = ImController.getInstance().initialize(context);
        ILogger.getLogger(1).info("wakeup code-->" + code);
    }

    private void handleNetworkChange(Context context) {
        NetType netType = ConnectionManager.getNetType(context);
        EventBus.getDefault().post(netType);

        // A disconnected network is still posted on EventBus, but no initialization is attempted
        // until a connected type arrives.
        if (netType != NetType.NET_DISCONNECT) {
            requestWakeupCode(context);
        }
    }

}
