/*
 * Plays each song that SongQueue reports as loaded on the owning MusicPlayer, passing false as the
 * second argument.
 */
package app.feature;

import com.melrovo.peace.model.NextSong;

class NextSongListener implements SongQueue.SongLoadListener{

    final MusicPlayer owner;

    NextSongListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onSongLoaded(NextSong nextSong) {
        owner.play(nextSong,false);
    }
}
