/*
 * Adapts a network callback to a PoetryFragment. The result of a successful response goes to
 * onContentLoaded. The error model and throwable of a failure go to onLoadError, where
 * ContentFragment decides what to report.
 */
package app.ui.fragment;

import com.melrovo.peace.model.PoetryModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import download.model.ErrorModel;

class PoetryFetchCallback extends RawCallback<ResultRes<PoetryModel>> {
    final PoetryFragment owner;

    PoetryFetchCallback(PoetryFragment reference) {
        super();
        owner = reference;
    }

    @Override
    protected void onResult(ResultRes<PoetryModel> response) {
        owner.onContentLoaded(response.getResult());
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable t) {
        owner.onLoadError(error, t);
    }
}
