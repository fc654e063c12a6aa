/*
 * Callback for headset connection changes; HeadsetProfileListener calls it with no extra
 * arguments.
 */
package d.h.a.audiolive.bluetooth;

public interface HeadsetStateListener {
    public void onHeadsetStateChanged(boolean connected, Object... args);
}
