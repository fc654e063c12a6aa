package com.melrovo.peace.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/** What a device gives the music player: media info for the files it plays, and the status bar. */
final class MusicHost {

    /** the id MusicNotification posts under */
    static final int NOTIFICATION_ID = 4101;

    private MusicHost() {
    }

    /** One answer for any file, as the host gives it: a one-minute song, prepared at once. */
    static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The music notification as the status bar shows it. */
    static View notificationView() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(NOTIFICATION_ID);
        if (notification == null) {
            throw new AssertionError("no music notification");
        }
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    /** The files under the app's cache folder that hold exactly what the server sends for url. */
    static List<File> cachedCopies(String url) {
        try (InputStream in = new URL(url).openStream(); Stream<Path> files = Files.walk(
                RuntimeEnvironment.getApplication().getCacheDir().toPath())) {
            byte[] song = in.readAllBytes();
            List<File> copies = new ArrayList<>();
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file) && Arrays.equals(readOrEmpty(file), song)) {
                    copies.add(file.toFile());
                }
            }
            return copies;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A file other threads of the app may delete meanwhile (Glide's cache, the player's work file). */
    private static byte[] readOrEmpty(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
