/*
 * Maps an audio type to a player or recorder. MP3 and AAC both get
 * MediaPlayerManager.getInstance() and any other type throws. createRecorder ignores its argument
 * and returns AudioRecorder.getInstance().
 */
package app.player;

import com.dalvatra.lib.util.media.AudioType;

public class PlayerFactory {

    public static AbstractPlayer createPlayer(AudioType audioType) {
        switch (audioType) {
            case FILE_MP3:
            case FILE_AAC:
                return MediaPlayerManager.getInstance();
            default:
                throw new UnsupportedOperationException(
                    "unsupported file type: " + audioType.name());
        }
    }

    public static void release() {
        // A null result means there is nothing to stop.
        AbstractPlayer player = MediaPlayerManager.peekInstance();
        if (player != null) {
            if (((MediaPlayerManager) player).isPlaying()) {
                ((MediaPlayerManager) player).stop2();
            }
        }
    }

    public static AbstractRecorder createRecorder(AudioType audioType) {
        return AudioRecorder.getInstance();
    }
}
