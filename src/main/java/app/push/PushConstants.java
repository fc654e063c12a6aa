/*
 * Holds the log tag the push classes pass to ILogger.
 */
package app.push;

public class PushConstants {
    public static final String TAG = "jpush";
}
