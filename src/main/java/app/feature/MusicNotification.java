/*
 * Shows an ongoing music notification built from a custom layout with previous, play/pause and
 * next buttons. show is the entry point. It lazily builds the remote views, registers a receiver
 * for the four control actions and lazily builds the builder. It then fills in title, singer and
 * play icon and posts the notification. Cover art loads asynchronously: NotificationImageListener
 * writes it into the shared remoteViews and posts again through notify, and imageUrl lets it drop
 * art for a song that is no longer shown. The buttons and the body tap all send broadcasts that
 * MediaControlReceiver receives.
 */
package app.feature;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.notify.NotificationSender;
import app.receiver.MediaControlReceiver;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.melrovo.peace.R;
import com.melrovo.peace.model.NextSong;

public final class MusicNotification {
    /**
     * Broadcast actions sent by the notification; the receiver's filter lists each of them so that
     * every click reaches it.
     */
    public static final String ACTION_PREVIOUS = "com.melrovo.peace.previous";
    public static final String ACTION_PLAY_PAUSE = "com.melrovo.peace.play_pause";
    public static final String ACTION_NEXT = "com.melrovo.peace.next";
    public static final String ACTION_ITEM_CLICK = "com.melrovo.peace.item_click";

    private NotificationCompat.Builder builder;
    private int notificationId = 4101;
    /**
     * Package-visible, as is imageUrl, so the image listener can update the views and check which
     * song is current.
     */
    RemoteViews remoteViews;
    private MediaControlReceiver receiver;
    String imageUrl;

    private void registerReceiver2() {
        // Keeps the receiver registered only once across repeated show calls.
        if (receiver != null) {
            return;
        }

        receiver = new MediaControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_PLAY_PAUSE);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_ITEM_CLICK);
        Utils.getApp().registerReceiver(receiver, filter);
    }

    private void unregisterReceiver2() {
        Utils.getApp().unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Every action uses request code 4097, but the pending intents stay distinct because their
     * intents differ in action. FLAG_UPDATE_CURRENT refreshes a matching one.
     */
    private PendingIntent createBroadcastIntent(String action) {
        Intent intent = new Intent(action);
        return PendingIntent.getBroadcast(Utils.getApp(),
                4097,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    private void buildRemoteViews() {
        // The views and their click targets are built once; later calls only change texts and
        // images.
        if (remoteViews != null) {
            return;
        }

        remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.music_play_notification);
        remoteViews.setOnClickPendingIntent(R.id.music_play_pause, createBroadcastIntent(ACTION_PLAY_PAUSE));
        remoteViews.setOnClickPendingIntent(R.id.music_previous, createBroadcastIntent(ACTION_PREVIOUS));
        remoteViews.setOnClickPendingIntent(R.id.music_next, createBroadcastIntent(ACTION_NEXT));
    }

    private void updateView(NextSong song, boolean play) {
        // Stored before the image request starts, so the listener can ignore a late result whose
        // url belongs to an earlier song.
        imageUrl = song.getImage();
        remoteViews.setTextViewText(R.id.music_title, song.getTitle());
        remoteViews.setTextViewText(R.id.music_singer, song.getSinger());
        remoteViews.setImageViewResource(R.id.music_play_pause,
                play ? R.mipmap.widget_ic_play : R.mipmap.widget_ic_stop);

        String url = song.getImage();

        // submit runs the request without a view target, so only the listener brings the bitmap
        // into the notification.
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(url)
                .listener(new NotificationImageListener(this,url))
                .submit();
    }

    private void buildNotification() {
        if (builder != null) {
            return;
        }

        // The body tap is a broadcast rather than an activity intent, so the receiver decides what
        // a tap does.
        builder = NotificationSender.getInstance()
                .createDefaultBuilder(Utils.getApp())
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(createBroadcastIntent(ACTION_ITEM_CLICK))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    public void show(NextSong song, boolean play) {
        buildRemoteViews();
        registerReceiver2();

        buildNotification();

        updateView(song, play);
        // The first post carries text and icon; the cover follows in a second post from the image
        // listener.
        notify(remoteViews);
    }

    public void cancel() {
        NotificationSender.getInstance().cancel2(notificationId);
    }

    /**
     * Package-visible so the image listener can post again. It reattaches the same RemoteViews and
     * reuses notificationId, so the notification updates in place.
     */
    void notify(RemoteViews remoteViews) {
        builder.setContent(remoteViews);
        NotificationSender.getInstance().notify2(notificationId, builder.build());
    }
}
