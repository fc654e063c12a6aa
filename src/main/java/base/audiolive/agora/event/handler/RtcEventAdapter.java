/*
 * Extend this class and override only the callbacks you need; any callback left alone drops its
 * event. An instance can be added to EventDispatcher like any other EngineEventListener.
 */
package base.audiolive.agora.event.handler;

import base.lib.core.audiolive.media.engine.worker.EngineEventListener;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * EngineEventListener with empty bodies, for handlers that need only some of the events.
 */
public class RtcEventAdapter implements EngineEventListener {

    /**
     * Reached from EventDispatcher's onJoinChannelSuccess, which is passed on under this name.
     */
    @Override
    public void onChannelJoined(String channel, int uid, int elapsed) {
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Reached from EventDispatcher's onLeaveChannel.
     */
    @Override
    public void onChannelLeft(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onWarning(int warn) {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
    }
}
