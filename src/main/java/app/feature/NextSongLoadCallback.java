/*
 * Passes a response with neighbouring songs back to SongQueue, sending it by isNext to the handler
 * for next or for previous songs together with the caller's listener; an error result is dropped
 * with no callback.
 */
package app.feature;

import http.callback.RawCallback;
import download.model.ErrorModel;

import com.melrovo.peace.model.NextSong;
import com.melrovo.peace.model.netmodel.ResultRes;

import java.util.List;

class NextSongLoadCallback  extends RawCallback<ResultRes<List<NextSong>>>{
    final SongQueue owner;
    final boolean isNext;
    final SongQueue.SongLoadListener callback;
    NextSongLoadCallback(SongQueue o,boolean n,SongQueue.SongLoadListener l){
        owner=o;isNext=n;callback=l;
    }
    @Override
    protected void onResult(ResultRes<List<NextSong>> result) {
        if (isNext) {
            owner.onNextSongsLoaded(result, callback);
        }
        else {
            owner.onPrevSongsLoaded(result, callback);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable t) {

    }
}
