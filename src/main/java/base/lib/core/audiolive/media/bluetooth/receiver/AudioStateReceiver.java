/*
 * Broadcast receiver for three actions: headset connection state, headset audio state and SCO
 * audio state. Only the connection branch acts, by telling AudioRouteManager whether a headset is
 * now connected. The other two branches only log the new state.
 */
package base.lib.core.audiolive.media.bluetooth.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.dalvatra.lib.log.ILogger;

import d.h.a.audiolive.AudioLiveConstants;
import d.h.a.audiolive.bluetooth.AudioRouteManager;

/**
 * Follows the Bluetooth headset. A connection change is reported to AudioRouteManager; changes of
 * the headset's audio and SCO links are logged.
 */
public class AudioStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing extra counts as disconnected, so it is reported as a headset loss.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).debug("bluetooth headset connection state: " + state);
            // Connecting and disconnecting states match neither branch, so they are logged and not
            // reported.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                AudioRouteManager.getInstance().notifyHeadsetStateChanged(true);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                AudioRouteManager.getInstance().notifyHeadsetStateChanged(false);
            }
        } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
            // The defaults keep a missing extra readable in the log: audio disconnected here, and
            // SCO error in the branch below.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).debug("bluetooth headset audio state: " + state);
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).debug("sco audio state: " + state);
        }
    }
}
