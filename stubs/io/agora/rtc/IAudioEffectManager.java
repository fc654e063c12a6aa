/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IAudioEffectManager (the SDK is not served): the
 * sound-effect player of an engine.
 */
package io.agora.rtc;

public interface IAudioEffectManager {
    /**
     * Plays the effect file; returns 0 on success.
     */
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);
}
