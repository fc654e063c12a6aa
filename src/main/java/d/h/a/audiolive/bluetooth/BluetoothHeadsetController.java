/*
 * Watches wired and Bluetooth headset state between start and stop on behalf of a
 * HeadsetStateListener supplied by the caller. start registers that listener with
 * AudioRouteManager and registers a wired-plug receiver and a Bluetooth audio-state receiver. If a
 * headset is already connected, start also requests the headset profile proxy, and
 * HeadsetProfileListener later stores it here and reports whether devices are connected. Each
 * registration is guarded by a null field, so repeated start calls don't register twice, and stop
 * closes the proxy, unregisters the receivers and resets those fields so that the next start
 * registers again.
 */
package d.h.a.audiolive.bluetooth;

import static android.bluetooth.BluetoothProfile.HEADSET;
import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import base.lib.core.audiolive.media.bluetooth.receiver.AudioStateReceiver;

public class BluetoothHeadsetController {

    private BluetoothAdapter bluetoothAdapter;
    private HeadsetPlugReceiver headsetReceiver;
    private AudioStateReceiver audioStateReceiver;
    private BluetoothProfile.ServiceListener profileListener = new HeadsetProfileListener(this);
    /**
     * The listener for the outstanding proxy request; while it is non-null, start makes no new
     * request.
     */
    private BluetoothProfile.ServiceListener proxyRequest;
    private Context context;
    /**
     * Package-private so HeadsetProfileListener can call the listener and write headsetProfile.
     */
    HeadsetStateListener listener;
    BluetoothProfile headsetProfile;
    private IntentFilter headsetFilter;

    public BluetoothHeadsetController(Context application, HeadsetStateListener listener) {
        this.context = application;
        this.listener = listener;
    }

    public void start() {
        AudioRouteManager.getInstance().addListener(listener);
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetPlugReceiver();
            context.registerReceiver(headsetReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
        // The adapter is fetched together with the receiver; on a device without Bluetooth it is
        // null, which skips the proxy request.
        if (audioStateReceiver == null) {
            audioStateReceiver = new AudioStateReceiver();
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // The proxy is requested only when a headset is already connected and no request is
        // outstanding. It arrives later through HeadsetProfileListener, not on return from this call.
        if (proxyRequest == null && bluetoothAdapter != null
                && STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(HEADSET)) {
            final BluetoothAdapter adapter = bluetoothAdapter;
            proxyRequest = new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    // A callback from a request that is no longer current closes its proxy instead
                    // of storing it.
                    if (proxyRequest != this) {
                        adapter.closeProfileProxy(profile, proxy);
                        return;
                    }
                    profileListener.onServiceConnected(profile, proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (proxyRequest == this) {
                        profileListener.onServiceDisconnected(profile);
                    }
                }
            };
            bluetoothAdapter.getProfileProxy(context, proxyRequest, HEADSET);
            bluetoothAdapter.getProfileConnectionState(HEADSET);
        }

        // Registers for headset connection changes, headset audio changes and SCO audio state
        // updates, once per start after construction or stop.
        if (headsetFilter == null) {
            headsetFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            headsetFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
            headsetFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            context.registerReceiver(audioStateReceiver,
                    headsetFilter);
        }
    }

    public void stop() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(HEADSET, headsetProfile);
            headsetProfile = null;
            bluetoothAdapter = null;
            // With proxyRequest cleared, a proxy that arrives after stop is closed by the listener
            // created in start.
            proxyRequest = null;
        }
        if (audioStateReceiver != null) {
            context.unregisterReceiver(audioStateReceiver);
            audioStateReceiver = null;
            // let the next start() register the new receiver again
            headsetFilter = null;
        }

        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        AudioRouteManager.getInstance().removeListener(listener);
    }
}
