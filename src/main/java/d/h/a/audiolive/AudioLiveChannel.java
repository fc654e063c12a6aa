/*
 * Wraps the RTC engine owned by AudioLiveService's engine thread as a singleton that joins and
 * leaves one audio channel, tracking progress in joinState (idle, joining, joined, leaving).
 * joinChannel registers this object as an engine event handler and asks the engine thread to join.
 * The engine callbacks onChannelJoined, onChannelLeft and onError then move joinState, and
 * onChannelJoined reapplies the remembered mute and speaker choices. The channel id, uid and token
 * live in the engine thread's ChannelInfo, and they and the key must be set before joining. Music
 * and effect playback reach the engine only while joined and while audio is enabled.
 */
package d.h.a.audiolive;

import android.text.TextUtils;

import com.dalvatra.lib.log.ILogger;

import base.lib.core.audiolive.media.engine.worker.AudioEngineThread;
import base.lib.core.audiolive.media.engine.worker.ChannelInfo;
import base.lib.core.audiolive.media.engine.worker.EngineEventListener;
import base.lib.core.audiolive.media.engine.worker.EventDispatcher;

import app.rtc.RtcController;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class AudioLiveChannel implements EngineEventListener, RtcController {

    private static AudioLiveChannel instance;
    /**
     * Passed to the engine's join call; joinChannel refuses to run while it is null or empty, and
     * releaseWithToken clears it.
     */
    private String agoraKey;
    /**
     * Holds one of the JoinState values and starts at 0 (IDLE) by default int initialisation.
     */
    private int joinState;
    /**
     * Last speakerphone choice, reapplied after a join and when audio is re-enabled.
     */
    private boolean speakerOn;
    /**
     * Desired local mute; joinChannel only records it, and onChannelJoined pushes it to the
     * engine.
     */
    private boolean audioMuted;
    /**
     * While true, startAudioMixing2 and playEffect2 return -1 without touching the engine.
     */
    private boolean audioDisabled;

    @Override
    public RtcEngine getRtcEngine() {
        return AudioLiveService.instance.getEngineThread().getRtcEngine();
    }

    @Override
    public AudioEngineThread getEngineService() {
        return AudioLiveService.instance.getEngineThread();
    }

    /**
     * The engine thread's ChannelInfo holds the channel, uid and token that joinChannel,
     * leaveChannel and releaseWithToken read.
     */
    private ChannelInfo getChannelInfo() {
        return AudioLiveService.instance.getEngineThread().getChannelInfo();
    }

    @Override
    public EventDispatcher event() {
        return AudioLiveService.instance.getEngineThread().getEventDispatcher();
    }

    /**
     * The constructor reaches the engine, so AudioLiveService.init must have run before the first
     * call.
     */
    public static AudioLiveChannel getInstance() {
        if (instance == null) {
            instance = new AudioLiveChannel();
        }
        return instance;
    }

    /**
     * Applies the communication profile through setChannelModel and defaults output to the
     * speakerphone.
     */
    private AudioLiveChannel() {
        setChannelModel(Constants.CHANNEL_PROFILE_COMMUNICATION);
        speakerOn = true;
    }

    @Override
    public void onChannelJoined(String channel, int uid, int elapsed) {
        // The join has now completed, so the mute value recorded by joinChannel reaches the engine
        // here.
        joinState = JoinState.JOINED;
        setLocalAudioMuted(audioMuted);
        setSpeakerphone(speakerOn);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        joinState = JoinState.JOINED;
    }

    @Override
    public void onChannelLeft(IRtcEngineEventHandler.RtcStats rtcStats) {
        // Back to IDLE, which lets joinChannelIfNotJoined start a new join.
        joinState = JoinState.IDLE;
    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onWarning(int warn) {
        ILogger.getLogger(AudioLiveConstants.LOG_TAG)
                .warn("agora on warning: " + warn);
        // For these warning codes the handler only adds a log line with the current joinState and
        // leaves the state unchanged.
        switch (warn) {
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).warn("channel warning,should reset join status," +
                        "current join status: " + joinState);
                break;
        }
    }

    @Override
    public void onError(int error) {
        // These codes count as a failed join: joinState returns to IDLE so that joinChannel can be
        // retried.
        switch (error) {
            case 102:
            case 109:
            case 110:
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("join channel: " + agoraKey + " failed!");
                joinState = JoinState.IDLE;
                break;
            case 17:
                // join rejected: leave the channel
                getEngineService().leaveChannel("exit_channel_for_rejected");
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("join channel: " + agoraKey + " failed!");
                joinState = JoinState.IDLE;
                break;
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
    }

    //----channel setting
    @Override
    public void setChannelInfo(String channelId, long uid) {
        // Stores a null token, which is the value release() compares against, so release() can
        // later tear this channel down.
        this.setChannelInfo(channelId, uid, null);
    }

    @Override
    public void setChannelInfo(String channelId, long uid, Object token) {
        getChannelInfo().token = token;
        getChannelInfo().channel = channelId;
        // The uid is narrowed to int, and larger values wrap: 4294967297L becomes 1.
        getChannelInfo().uid = (int) uid;
    }

    @Override
    public void setChannelModel(int profile) {
        // Video is disabled for every profile; audio is enabled unless the profile is 2, in which
        // case it is disabled as well.
        if (profile != 2) {
            getRtcEngine().disableVideo();
            getRtcEngine().enableAudio();
        } else {
            getRtcEngine().disableVideo();
            getRtcEngine().disableAudio();
        }
    }

    @Override
    public void setAgoraKey(String key) {
        this.agoraKey = key;
    }

    @Override
    public void joinChannel(boolean audioMuted) {
        // Only a join in progress is rejected; a call while JOINED or LEAVING issues another join,
        // and joinChannelIfNotJoined adds the JOINED check.
        if (joinState == JoinState.JOINING) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).warn("already join channel in progress");
            return;
        }
        if (TextUtils.isEmpty(agoraKey)) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).warn("agora key not set!");
            return;
        }
        // Set before the engine call, so a second call made right away already sees JOINING.
        joinState = JoinState.JOINING;
        this.audioMuted = audioMuted;
        // Removed and then re-added on each join, so callbacks reach this object again after
        // releaseWithToken has removed it.
        event().removeHandler(this);
        event().addHandler(this);
        // Completion arrives later through onChannelJoined or onError, not on return from this
        // call.
        getEngineService().joinChannel(agoraKey, getChannelInfo().channel, getChannelInfo().uid);
    }

    @Override
    public void joinChannelIfNotJoined(boolean audioMuted) {
        // IDLE and LEAVING both fall through to joinChannel.
        if (joinState == JoinState.JOINED || joinState == JoinState.JOINING) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("already joined or join progress: "
                    + joinState);
        } else {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("join if not join: " + joinState);
            joinChannel(audioMuted);
        }
    }

    @Override
    public void leaveChannelIfJoined() {
        // Only JOINED leads to a leave; JOINING, LEAVING and IDLE are just logged.
        if (joinState == JoinState.JOINED) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("exit if joined");
            leaveChannel();
        } else {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("already exited or exit progress: " +
                    joinState);
        }
    }

    @Override
    public void leaveChannel() {
        getEngineService().leaveChannel(getChannelInfo().channel);
        // Marked LEAVING at once; onChannelLeft later moves it to IDLE.
        joinState = JoinState.LEAVING;
    }

    @Override
    public void resetChannelProfile() {
        getRtcEngine().setChannelProfile(0);
    }

    @Override
    public void release() {
        this.releaseWithToken(null);
    }

    @Override
    public void releaseWithToken(Object token) {
        // Reference comparison: the release goes ahead only for the same token object given to
        // setChannelInfo, so equal but distinct objects don't match, and release() matches only a
        // null token.
        if (token == getChannelInfo().token) {
            // A join in progress is left outright, because leaveChannelIfJoined would skip it.
            if (joinState == JoinState.JOINING) {
                leaveChannel();
            } else {
                leaveChannelIfJoined();
            }
            event().removeHandler(this);
            // joinState is forced to IDLE without waiting for onChannelLeft, and with the key
            // cleared joinChannel refuses to run until setAgoraKey is called again.
            joinState = JoinState.IDLE;
            agoraKey = null;
        } else {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG)
                    .warn("token not equal, ignore release");
        }
    }

    @Override
    public void setLocalAudioMuted(boolean mute) {
        // Pushes to the engine without recording audioMuted, so the next onChannelJoined applies
        // the recorded value instead.
        getRtcEngine().muteLocalAudioStream(mute);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        getRtcEngine().muteAllRemoteAudioStreams(mute);
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        getRtcEngine().muteRemoteAudioStream((int) uid, mute);
    }

    @Override
    public void unmuteLocalAudio() {
        audioMuted = false;
        setLocalAudioMuted(false);
    }

    @Override
    public void muteLocalAudio() {
        audioMuted = true;
        setLocalAudioMuted(true);
    }

    @Override
    public void setSpeakerphone(boolean enable) {
        speakerOn = enable;
        getEngineService().getRtcEngine().setEnableSpeakerphone(enable);
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        // Disabling mutes remote audio, mutes and records local audio, and stops music. Enabling
        // restores remote audio and the speaker but leaves local audio muted, so unmuteLocalAudio
        // must be called on its own.
        audioDisabled = !enable;
        if (enable) {
            muteAllRemoteAudio(false);
            setSpeakerphone(speakerOn);
        } else {
            muteAllRemoteAudio(true);
            muteLocalAudio();
            stopAudioMixing2();
        }
    }

    @Override
    public void resetEventHandler() {
        event().reset();
    }

    @Override
    public int playMusic(String url) {
        // Loop count 1: the file plays once.
        return startAudioMixing2(url, 1);
    }

    @Override
    public int startAudioMixing2(String url, int loop) {
        // The engine's own result is returned when joined and audio is enabled; otherwise both
        // failing conditions are logged and -1 is returned.
        if (getEngineService() != null && joinState == JoinState.JOINED && !audioDisabled) {
            return getEngineService().getRtcEngine().startAudioMixing(url, true, false, loop);
        } else {
            if (joinState != JoinState.JOINED) {
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("not joined channel,can't play");
            }
            if (audioDisabled) {
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("disable audio,can't play");
            }
        }
        return -1;
    }

    @Override
    public int stopAudioMixing2() {
        // Stopping checks only JOINED and not audioDisabled, which lets setAudioEnabled(false)
        // stop music after it has already set audioDisabled.
        if (getEngineService() != null && joinState == JoinState.JOINED) {
            return getEngineService().getRtcEngine().stopAudioMixing();
        }
        return -1;
    }

    @Override
    public int playEffect2(String soundUrl, int soundId) {
        // Uses the same gating and -1 result as startAudioMixing2; soundId picks the effect, and
        // the other arguments are fixed.
        if (getEngineService() != null && joinState == JoinState.JOINED && !audioDisabled) {
            return getEngineService().getRtcEngine().getAudioEffectManager().
                    playEffect(soundId, soundUrl, 0, 1.0, 0.0, 100.0, false);
        } else {
            if (joinState != JoinState.JOINED) {
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("not joined channel,can't play effect");
            }
            if (audioDisabled) {
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("calling,can't play effect");
            }
        }
        return -1;
    }

    /**
     * Int constants stored in joinState.
     */
    private static class JoinState {
        private static final int IDLE = 0;
        private static final int JOINING = 1;
        private static final int JOINED = 2;
        private static final int LEAVING = 3;
    }
}
