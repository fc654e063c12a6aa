/*
 * Writes the integer a request returns into the badge count of the LikeViewModel held by the
 * content view model. A null result leaves the count unchanged, and errors are ignored.
 */
package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import download.model.ErrorModel;

class IntegerResultSubscriber extends RawCallback<ResultRes<Integer>> {
    final ContentViewModel contentViewModel;

    IntegerResultSubscriber(ContentViewModel contentViewModel) {
        this.contentViewModel = contentViewModel;
    }

    @Override
    protected void onResult(ResultRes<Integer> result) {
        if (result.getResult() != null) {
            ((LikeViewModel) contentViewModel.viewModel.get()).badgeCount.set(result.getResult());
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable t) {

    }
}
