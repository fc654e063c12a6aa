/*
 * Static settings for the RTC engine, plus its SDK version string, which is read once at class
 * load and set to "undefined" if that call throws.
 */
package d.h.a.audiolive.sdk;

import io.agora.rtc.RtcEngine;

public class AgoraSdkInfo {
    public static boolean enabled = true;
    public static float speechThreshold = 0.65f;

    public static final float DEFAULT_SCALE = 1.0f;
    public static final float DEFAULT_GAIN = 1.0f;

    public static final String SDK_VERSION;

    static {
        String version;
        try {
            version = RtcEngine.getSdkVersion();
        } catch (Throwable t) {
            version = "undefined";
        }
        SDK_VERSION = version;
    }

    public static float volumeGain = DEFAULT_GAIN;
}
