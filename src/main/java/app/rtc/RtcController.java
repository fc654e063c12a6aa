/*
 * Contract for controlling an Agora RtcEngine voice session. It exposes the engine, a worker
 * thread and an event dispatcher. It also declares channel setup, join and leave, local and remote
 * muting, speaker routing, audio mixing and sound effects. Join and leave each have a conditional
 * form that depends on whether the channel is already joined.
 */
package app.rtc;

import base.lib.core.audiolive.media.engine.worker.AudioEngineThread;
import base.lib.core.audiolive.media.engine.worker.EventDispatcher;

import io.agora.rtc.RtcEngine;

public interface RtcController {
    /**
     * Profile values for setChannelModel.
     */
    int MODE_DEFAULT = 0;
    int MODE_LIVE = 2;

    RtcEngine getRtcEngine();

    /** * 返回当前 */
    AudioEngineThread getEngineService();

    EventDispatcher event();

    /** * 设置频道信息 */
    void setChannelInfo(String channelId, long uid);

    void setChannelInfo(String channelId, long uid, Object token);

    /** * 设置频道模式 */
    void setChannelModel(int profile);

    void setAgoraKey(String key);

    void joinChannel(boolean audioMuted);

    /**
     * Conditional form of joinChannel, for use when a join may already have happened.
     */
    void joinChannelIfNotJoined(boolean audioMuted);

    /**
     * Conditional form of leaveChannel that acts only when joined.
     */
    void leaveChannelIfJoined();

    void leaveChannel();

    void resetChannelProfile();

    @Deprecated
    void release();

    /**
     * Takes an untyped token, like the three-argument setChannelInfo.
     */
    void releaseWithToken(Object token);

    /** * 禁麦 */
    void setLocalAudioMuted(boolean mute);

    void muteAllRemoteAudio(boolean mute);

    /**
     * Mutes or unmutes the remote user identified by uid, unlike muteAllRemoteAudio, which covers
     * every remote stream.
     */
    void muteRemoteAudio(long uid, boolean mute);

    void unmuteLocalAudio();

    void muteLocalAudio();

    void setSpeakerphone(boolean enable);

    void setAudioEnabled(boolean enable);

    void resetEventHandler();

    int playMusic(String url);

    /**
     * loop is passed as the repeat count for mixing; the int result is the engine's status code.
     */
    int startAudioMixing2(String url, int loop);

    int stopAudioMixing2();

    int playEffect2(String soundUrl, int soundId);
}
