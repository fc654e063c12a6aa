/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IRtcEngineEventHandler (the SDK is not served):
 * the callbacks an engine reports to, with no-op defaults.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Statistics of a call session, reported when the channel is left.
     */
    public static class RtcStats {
        /**
         * Seconds spent in the channel.
         */
        public int totalDuration;
    }

    /**
     * Volume of one speaker.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
