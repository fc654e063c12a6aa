/*
 * Marker type that makes MediaPlayerManager refuse most playback requests.
 */
package app.player;

public interface Restricted {
}
