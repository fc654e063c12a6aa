/*
 * Receives the Bluetooth headset profile proxy for BluetoothHeadsetController. On connect it
 * stores the proxy in the owner and tells the owner's listener whether any device is connected,
 * and on disconnect it clears the stored proxy. It reaches the owner only through the owner's
 * package-private fields.
 */
package d.h.a.audiolive.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.dalvatra.lib.log.ILogger;

import java.util.List;

import d.h.a.audiolive.AudioLiveConstants;

class HeadsetProfileListener implements BluetoothProfile.ServiceListener {

    final BluetoothHeadsetController owner;

    HeadsetProfileListener(BluetoothHeadsetController owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.HEADSET) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG)
                    .debug("onServiceConnected " + profile + " " + proxy);

            owner.headsetProfile = proxy;

            //if connected
            List<BluetoothDevice> devices = proxy.getConnectedDevices();
            boolean connected = false;
            // A null or empty device list is reported as not connected.
            if (devices != null && devices.size() > 0) {
                connected = true;
            }

            owner.listener.onHeadsetStateChanged(connected);
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        ILogger.getLogger(AudioLiveConstants.LOG_TAG)
                .debug("onServiceDisconnected " + profile);

        owner.headsetProfile = null;
    }
}
