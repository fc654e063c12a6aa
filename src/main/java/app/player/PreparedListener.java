/*
 * Handles finished preparation: reports event code 7, marks the manager PREPARED, then calls
 * play() when autoPlay is set, so play() takes its PREPARED branch.
 */
package app.player;

import android.media.MediaPlayer;

import app.player.status.PlayStatus;
import com.dalvatra.lib.log.ILogger;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerManager player;

    PreparedListener(MediaPlayerManager player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ILogger.getLogger("media").debug("media player prepared");
        player.sendMessage(5, 7);
        player.setStatus(PlayStatus.STATUS_PREPARED);
        if (player.autoPlay) {
            player.play();
        }
    }
}
