/*
 * Reads the notifications posted through the app's NotificationManager from its Robolectric
 * shadow; tests use this list to wait for, count and open notifications.
 */
package com.melrovo.peace.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

/** The notifications the app has in the status bar. */
final class Notices {

    private Notices() {
    }

    static List<Notification> all() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
