package app.player.listener;

/**
 * Callbacks of an audio player to the object that currently holds it.
 */
public interface PlayerListener {

    /**
     * Playback started (or went on after a pause).
     */
    void onPlaying();

    void onPrepared();

    void onStopped();

    /**
     * The source played to its end.
     */
    void onCompletion();

    void onSeekComplete();

    /**
     * @param progress played part of the source, 0 to 1
     */
    void onProgress(double progress);

    /**
     * Any other player event, by code, with optional arguments.
     *
     * @return true when the listener consumed the event
     */
    boolean onEvent(int event, Object... args);
}
