package d.h.a.audiolive.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvatra.lib.log.ILogger;

import d.h.a.audiolive.AudioLiveConstants;

/**
 * Reports a wired headset being plugged in or pulled out. The "state" extra of
 * ACTION_HEADSET_PLUG is 1 when plugged in.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        boolean connected = intent.getIntExtra("state", 0) == 1;
        ILogger.getLogger(AudioLiveConstants.LOG_TAG).debug("wired headset connected: " + connected);
        AudioRouteManager.getInstance().notifyHeadsetStateChanged(connected);
    }
}
