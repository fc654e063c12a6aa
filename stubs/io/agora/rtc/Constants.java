/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.Constants (the SDK is not served): the channel
 * profile constant the app passes to the engine.
 */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}
