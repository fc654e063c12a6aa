/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.RtcEngine (the SDK is not served). It keeps the
 * engine's state like a local device would and answers the event handler the way the SDK does,
 * on its own callback thread: joinChannel reports onJoinChannelSuccess, leaveChannel reports
 * onLeaveChannel with the session's stats. It carries no audio.
 */
package io.agora.rtc;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {

    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private final IAudioEffectManager audioEffectManager = new EffectManager();
    private int channelProfile;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private boolean speakerphoneEnabled;
    private boolean audioMixing;
    private String channel;
    private long joinTime;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Creates the engine, or returns the one already created.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    /**
     * Releases the engine made by create.
     */
    public static synchronized void destroy() {
        if (engine != null) {
            engine.callbackThread.shutdown();
            engine = null;
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    /**
     * Enters the channel and reports onJoinChannelSuccess. A uid of 0 gets one assigned.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        final int joinedUid = uid != 0 ? uid : (int) (System.nanoTime() & 0x7fffffff);
        final long start = System.currentTimeMillis();
        synchronized (this) {
            channel = channelName;
            joinTime = start;
        }
        callbackThread.execute(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, joinedUid, (int) (System.currentTimeMillis() - start));
            }
        });
        return 0;
    }

    /**
     * Leaves the channel and reports onLeaveChannel with the time spent in it.
     */
    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (this) {
            if (channel != null) {
                stats.totalDuration = (int) ((System.currentTimeMillis() - joinTime) / 1000);
            }
            channel = null;
            audioMixing = false;
        }
        callbackThread.execute(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        audioMixing = true;
        return 0;
    }

    public int stopAudioMixing() {
        audioMixing = false;
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    private static class EffectManager implements IAudioEffectManager {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            return 0;
        }
    }
}
