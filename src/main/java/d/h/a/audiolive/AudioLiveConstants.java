/*
 * Supplies the log tag passed to every logger call in these audio classes.
 */
package d.h.a.audiolive;

public class AudioLiveConstants {
    public static final String LOG_TAG = "AudioLive";
}
