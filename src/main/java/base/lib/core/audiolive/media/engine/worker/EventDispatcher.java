/*
 * Given to RtcEngine.create as the event handler. It fans each engine callback out to the
 * listeners in a copy-on-write list, renaming onJoinChannelSuccess to onChannelJoined and
 * onLeaveChannel to onChannelLeft.
 */
package base.lib.core.audiolive.media.engine.worker;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The engine's event handler. Every callback is passed on to each added handler, in the order
 * they were added; handlers may add or remove themselves while being called.
 */
public class EventDispatcher extends IRtcEngineEventHandler {

    /**
     * Copy-on-write: each loop walks a snapshot, so a listener added or removed during dispatch
     * takes effect from the next event.
     */
    private final CopyOnWriteArrayList<EngineEventListener> handlers = new CopyOnWriteArrayList<>();

    public void addHandler(EngineEventListener handler) {
        // addIfAbsent keeps one entry per listener, compared by equals, so adding the same
        // listener twice still delivers each event once.
        handlers.addIfAbsent(handler);
    }

    public void removeHandler(EngineEventListener handler) {
        // Removing a listener that was never added does nothing.
        handlers.remove(handler);
    }

    /**
     * Removes every handler.
     */
    public void reset() {
        handlers.clear();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Listeners run one after another on the calling thread, and an exception from one stops
        // delivery to the rest.
        for (EngineEventListener handler : handlers) {
            handler.onChannelJoined(channel, uid, elapsed);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EngineEventListener handler : handlers) {
            handler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (EngineEventListener handler : handlers) {
            handler.onChannelLeft(stats);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EngineEventListener handler : handlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EngineEventListener handler : handlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onWarning(int warn) {
        for (EngineEventListener handler : handlers) {
            handler.onWarning(warn);
        }
    }

    @Override
    public void onError(int err) {
        for (EngineEventListener handler : handlers) {
            handler.onError(err);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        for (EngineEventListener handler : handlers) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }
}
