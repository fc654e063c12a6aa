/*
 * Forwards each song that SongQueue reports as loaded to the owning MusicPlayer's play method,
 * with false as its second argument.
 */
package app.feature;

import com.melrovo.peace.model.NextSong;

class AutoNextSongListener implements SongQueue.SongLoadListener{

    final MusicPlayer owner;

    AutoNextSongListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onSongLoaded(NextSong nextSong) {
        owner.play(nextSong, false);
    }
}
