/*
 * Holds the logger tag that the notification classes use for their log output.
 */
package app.notify;

public class NotificationConstants {
    public static final String TAG = "Notification";
}
