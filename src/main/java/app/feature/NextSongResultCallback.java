/*
 * Stores the first song of a response as SongQueue's backup next or previous song, chosen by
 * isNext, and hands it to the listener. A null or empty list leaves both backups unchanged and
 * calls nothing; an error result does nothing either.
 */
package app.feature;

import http.callback.RawCallback;
import download.model.ErrorModel;

import com.melrovo.peace.model.NextSong;
import com.melrovo.peace.model.netmodel.ResultRes;

import java.util.List;

class NextSongResultCallback   extends RawCallback<ResultRes<List<NextSong>>> {
    final SongQueue owner;
    final boolean isNext;
    final SongQueue.SongLoadListener callback;
    NextSongResultCallback(SongQueue o,boolean n,SongQueue.SongLoadListener l){
        owner=o;isNext=n;callback=l;
    }
    @Override
    protected void onResult(ResultRes<List<NextSong>> result) {
        if (result.getResult() == null || result.getResult().size() <= 0) {
            return;
        }
        NextSong backup;
        if (isNext) {
            owner.backupSong = result.getResult().get(0);
            backup = owner.backupSong;
        }
        else {
            owner.prevBackupSong = result.getResult().get(0);
            backup = owner.prevBackupSong;
        }

        // The listener is optional; with none, the backup is only stored.
        if (callback != null) {
            callback.onSongLoaded(backup);
        }

    }

    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable t) {

    }
}
