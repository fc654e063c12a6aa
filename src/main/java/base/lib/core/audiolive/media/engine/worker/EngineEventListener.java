package base.lib.core.audiolive.media.engine.worker;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine events as EventDispatcher passes them on to its handlers.
 */
public interface EngineEventListener {

    void onChannelJoined(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * The channel was left; stats describe the session.
     */
    void onChannelLeft(IRtcEngineEventHandler.RtcStats stats);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onWarning(int warn);

    void onError(int error);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume);
}
