/*
 * Reacts to connectivity broadcasts by reading the active network and announcing the change. On
 * connect it posts a resume event to EventBus every time, posts a NetworkListener to NotifyBus
 * only while the static listenerRegistered flag is clear, and logs the network type. On disconnect
 * it clears that flag and posts a disconnect event. Because the flag is static, all receiver
 * instances share it.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;

import app.notify.event.NotifyBus;
import app.common.enums.ServiceEvent;
import app.common.event.NotifyEvent;

/**
 * 网络连接状态变化时会收到该广播。
 */

public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkReceiver";

    public static boolean listenerRegistered = false;

    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //检查网络连接
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();

        // No active network gives null, which counts as disconnected, and so does a network that
        // exists but is not connected.
        if (netInfo != null && netInfo.isConnected()) {
            ILogger.getLogger("applog").debug("网络已连接");
            EventBus.getDefault().post(new NotifyEvent(ServiceEvent.NETWORK_RESUME));
            if (!listenerRegistered) {
                listenerRegistered = true;
                // Posted once until the next disconnect clears the flag; each reconnect then
                // posts a new one.
                NotifyBus.post(new NetworkListener(this));
            }

            int netType = netInfo.getType();
            ILogger.getLogger("applog").info("NET WORK TYPE : " + netType);
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                ILogger.getLogger("applog").debug( "移动网络已连接");
            } else {
                // Network types other than mobile and Wi-Fi only have their number logged above.
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    ILogger.getLogger("applog").debug( "wifi已连接");
                }
            }
        } else {
            ILogger.getLogger("applog").error("网络断开");
            listenerRegistered = false;
            EventBus.getDefault().post(new NotifyEvent(ServiceEvent.NETWORK_DISCONNECT));
        }
    }
}
