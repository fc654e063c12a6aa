/*
 * Adapts a network callback to a MusicFragment. The result of a successful response goes to
 * onContentLoaded. The error and throwable of a failure go to onLoadError for ContentFragment to
 * filter.
 */
package app.ui.fragment;

import com.melrovo.peace.model.SongModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import download.model.ErrorModel;

class SongFetchCallback extends RawCallback<ResultRes<SongModel>> {
    final MusicFragment owner;

    SongFetchCallback(MusicFragment reference) {
        super();
        owner = reference;
    }

    @Override
    protected void onResult(ResultRes<SongModel> response) {
        owner.onContentLoaded(response.getResult());
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable t) {
        owner.onLoadError(error, t);
    }
}
