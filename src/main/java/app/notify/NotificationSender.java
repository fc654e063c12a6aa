/*
 * Wraps the system NotificationManager in a lazily created singleton that, on Android O and later,
 * registers a low-importance default channel and a high-importance channel when first created.
 * show() builds and posts a one-shot notification from a NotificationModel2. For progress,
 * showProgress() posts the notification and returns its builder; the caller changes that builder
 * and hands it to updateProgress() as often as needed, then to finishProgress(), all under the
 * same ID.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

@SuppressWarnings({"FieldCanBeLocal"})
public class NotificationSender {

    private NotificationManager manager;

    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_IMPORTANT = "important";

    private static NotificationSender instance;

    private NotificationSender() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with lights and vibration off; private visibility hides the content
            // on a secure lock screen.
            NotificationChannel defaultChannel = new NotificationChannel(CHANNEL_DEFAULT, "普通通知", NotificationManager.IMPORTANCE_LOW);
            defaultChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            defaultChannel.enableLights(false);
            defaultChannel.enableVibration(false);

            // High importance with lights, a blue light colour and vibration, shown in full on the
            // lock screen; show and showProgress post only to the default channel, so this one is
            // reached through createBuilder.
            NotificationChannel importantChannel = new NotificationChannel(CHANNEL_IMPORTANT, "重要通知", NotificationManager.IMPORTANCE_HIGH);
            importantChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            importantChannel.enableLights(true);
            importantChannel.enableVibration(true);
            importantChannel.setLightColor(Color.BLUE);

            getManager().createNotificationChannel(defaultChannel);
            getManager().createNotificationChannel(importantChannel);
        }
    }

    public static NotificationSender getInstance() {
        if (instance == null) {
            instance = new NotificationSender();
        }
        return instance;
    }

    public void show(NotificationModel2 model) {

        // The app icon resource is used for both the small and the large icon. getWhen,
        // getAutoCancel and getOngoing are unboxed here, so none of them may be null; build()
        // ensures that unless a setter put null back.
        Notification.Builder notificationBuilder = new Notification.Builder(Utils.getApp())
                .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().getResources(), model.getAppIcon()))
                .setSmallIcon(model.getAppIcon())
                .setTicker(model.getTicker())
                .setContentTitle(model.getTitle())
                .setContentText(model.getContentText())
                .setWhen(model.getWhen())
                .setPriority(model.getPriority())
                .setAutoCancel(model.getAutoCancel())
                .setOngoing(model.getOngoing())
                .setDefaults(model.getDefaults())
        ;
        // On O and later a notification with no channel is not shown, and channel importance then
        // takes the place of the priority set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_DEFAULT);
        }

        Notification notification;

        if (model.getIntent() != null) {

            // Every call uses request code 1, so FLAG_CANCEL_CURRENT cancels the earlier
            // PendingIntent whenever the new Intent matches it under Intent.filterEquals.
            // FLAG_IMMUTABLE is added only from M, the first level that defines it.
            notification = notificationBuilder
                    .setContentIntent(
                            PendingIntent.getActivity(Utils.getApp(), 1, model.getIntent(), PendingIntent.FLAG_CANCEL_CURRENT
                                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0))
                    )
                    .build();
        } else {
            notification = notificationBuilder
                    .build();
        }
        ILogger.getLogger(NotificationConstants.TAG).warn("发起通知");
        getManager()
                .notify(model.getId(), notification);
    }

    // Starts at 0 of 100 with a determinate bar, and downLoadView replaces the standard layout.
    // The returned builder is the handle for later changes, so keep it and pass it with the same
    // model ID to updateProgress and finishProgress.
    public Notification.Builder showProgress(NotificationModel2 model, RemoteViews downLoadView) {

        final Notification.Builder builderProgress = new Notification.Builder(Utils.getApp());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builderProgress.setChannelId(CHANNEL_DEFAULT);
        }

        builderProgress.setContentTitle(model.getTitle());
        builderProgress.setSmallIcon(model.getAppIcon());
        builderProgress.setTicker(model.getTicker());
        builderProgress.setOngoing(model.getOngoing());
        builderProgress.setProgress(100, 0, false);
        builderProgress.setContent(downLoadView);

        Notification notification = builderProgress.build();

        getManager().notify(model.getId(), notification);

        return builderProgress;
    }

    // Only re-posts: the caller first changes the builder, for example setProgress(100, 40, false)
    // for 40 percent. The ID must match the one showProgress used, or a second notification
    // appears.
    public void updateProgress(int notificationId, Notification.Builder builderProgress) {
        getManager().notify(notificationId, builderProgress.build());
        ILogger.getLogger(NotificationConstants.TAG).warn("进度条更新");
    }

    /**
     * @param notificationId  the ID of the notification
     * @param finishView  the finish remoteview
     * @param builderProgress builder
     */
    public void finishProgress(int notificationId, PendingIntent defaultPendingIntent, RemoteViews finishView, Notification.Builder builderProgress) {
        // Swaps in the finish layout and a tap action on the same builder, so earlier settings
        // carry over; if the model set ongoing to true, the finished notification still can't be
        // swiped away.
        Notification notification = builderProgress.setContent(finishView)
                .setContentIntent(defaultPendingIntent)
                .build();
        getManager().notify(notificationId, notification);

        ILogger.getLogger(NotificationConstants.TAG).warn("进度条结束");
    }

    public void cancel2(int id) {
        getManager().cancel(id);
    }

    public void cancelAll2() {
        getManager().cancelAll();
    }

    public NotificationCompat.Builder createDefaultBuilder(Context context) {
        return createBuilder(context, CHANNEL_DEFAULT);
    }

    public NotificationCompat.Builder createBuilder(Context context, String channelID) {
        return new NotificationCompat.Builder(context,channelID);
    }

    public void notify2(int id, Notification notification) {
        getManager().notify(id, notification);
    }

    // Importance 0 (IMPORTANCE_NONE) means the user blocked that channel, and one blocked channel
    // makes the result false even when app notifications are on; the lookups rely on the
    // constructor having registered both channels.
    public boolean areEnabled(Context context) {
        boolean enable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel defaultChannel = getManager().getNotificationChannel(CHANNEL_DEFAULT);
            NotificationChannel impChannel = getManager().getNotificationChannel(CHANNEL_IMPORTANT);
            int defaultImportance = defaultChannel.getImportance();
            int impImportance = impChannel.getImportance();
            return enable && (defaultImportance > 0) && (impImportance > 0);
        } else {
            return enable;
        }
    }

    // On O and later this opens the app's notification settings page directly; older versions fall
    // back to the app details page, chosen by a package: URI.
    public void openSettings(Context activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    private NotificationManager loadManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    // Always passes the application context, so the cached manager never holds on to an activity.
    private NotificationManager getManager() {
        return loadManager(Utils.getApp());
    }

}
