package app.rtc;

import app.audiolive.engine.core.base.AudioEngineThread;
import app.audiolive.engine.core.base.EventDispatcher;

import io.agora.rtc.RtcEngine;

public interface RtcController {
    /**
     * Mode constants; no mode with value 1 is declared here.
     */
    int MODE_DEFAULT = 0;
    int MODE_LIVE = 2;

    int getState();

    /** * 启动 */
    void start();

    /** * 更改主播还是观众 */
    void setRole(int role);

    /** * 禁麦 */
    void mute(long uid, boolean on);


    /** * 设置音频信息 */
    void setOption(Object options);

    /** * 返回当前 */
    AudioEngineThread getAudioThread();

    /**
     * Deprecated but still part of the interface, so every implementation must provide it.
     */
    @Deprecated
    void setOptionLong(String key, long value);

    void callApi(String funName, long channel, Object arg);

    void setMuted(boolean on);

    int setIntParam(String key, int value);

    void stop();

    void joinChannel(String channel);

    void setSpeakerphone(boolean enable);

    void leaveChannel();

    void enableVideo(boolean enable);

    /**
     * Exposes the underlying Agora RtcEngine, letting callers act on it without going through this
     * controller.
     */
    RtcEngine getEngine();

    void setLocalVideo(boolean enable);

    void enableAudio();

    void setAudioEnabled(boolean enable);

    EventDispatcher event();

    void switchCamera();

    /***启动旁路直播 @param enable*/
    void setPublish(boolean enable);

    /***恢复*/
    void resume();


    @Deprecated
    void release();

    int getOptionInt(String key);

    /**
     * Same key lookup as the single-argument overload, with def supplied by the caller.
     */
    int getOptionInt(String key, int def);
}
