/*
 * Decides whether a MediaPlayer completion is a real end of track or an early stop, and either
 * marks the manager COMPLETED or lets the listener and downloader continue playback.
 */
package app.player;

import android.media.MediaPlayer;

import app.player.listener.PlayerListener;
import app.player.status.PlayStatus;
import com.dalvatra.lib.log.ILogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaPlayerManager player;

    CompletionListener(MediaPlayerManager player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        int current = player.mediaPlayer.getCurrentPosition();
        int duration = player.mediaPlayer.getDuration();
        // True when playback stopped more than 2000 ms before the end: current 5000 and duration
        // 10000 give 7000 < 10000, an early stop; current 9000 gives 11000, a real completion.
        boolean reachEnd = current + MediaPlayerManager.COMPLETE_TOLERANCE_MS < duration;

        if (reachEnd) {
            player.setStatus(PlayStatus.STATUS_STOPPED);
            ILogger.getLogger("media").warn("not relay completed,current: " + current + " | duration: " + duration);

            PlayerListener listener = player.currentListener;
            if (listener != null) {
                boolean consume = listener.onEvent(10, current, duration);
                if (!consume) {
                    // An early stop the listener did not consume resumes from the stop point only
                    // when over 5000 ms remain buffered; either way the completed status and
                    // events are skipped.
                    if (player.downloader != null &&
                            player.downloader.remainingBufferTime(current, duration) > 5000) {
                        player.resume(current);
                    }
                    return;
                }
            }
        }

        // Reached on a real end, or on an early stop that the listener consumed or with no
        // listener set.
        player.setStatus(PlayStatus.STATUS_COMPLETED);
        player.sendMessage(6, 1D);
        player.sendWhat(1);
    }
}
