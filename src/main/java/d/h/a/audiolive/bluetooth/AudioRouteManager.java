/*
 * A lazily created instance, made under the class lock, keeps a copy-on-write list of headset
 * listeners, and notifyHeadsetStateChanged calls each registered listener in turn with the
 * connected flag and any extra arguments.
 */
package d.h.a.audiolive.bluetooth;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes headset changes reported by the receivers on to the listeners added here.
 */
public class AudioRouteManager {

    private static AudioRouteManager instance;
    /**
     * Copy-on-write, so a notification walks a snapshot: a listener added or removed during a
     * callback does not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList<HeadsetStateListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized AudioRouteManager getInstance() {
        if (instance == null) {
            instance = new AudioRouteManager();
        }
        return instance;
    }

    private AudioRouteManager() {
    }

    public void addListener(HeadsetStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(HeadsetStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyHeadsetStateChanged(boolean connected, Object... args) {
        for (HeadsetStateListener listener : listeners) {
            listener.onHeadsetStateChanged(connected, args);
        }
    }
}
