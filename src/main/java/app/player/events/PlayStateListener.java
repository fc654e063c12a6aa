/*
 * Callbacks for player start, pause, resume, stop and release.
 */
package app.player.events;

public interface PlayStateListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onRelease();
}
