package app.feature;

import com.melrovo.peace.model.NextSong;

/**
 * Plays the previous song once SongQueue has loaded it.
 */
class PreviousSongListener implements SongQueue.SongLoadListener {

    final MusicPlayer owner;

    PreviousSongListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onSongLoaded(NextSong nextSong) {
        owner.play(nextSong, false);
    }
}
