/*
 * Request callback for the like-record model; its success and error handlers both do nothing, so
 * the reply is received and dropped.
 */
package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import download.model.ErrorModel;
import http.callback.RawCallback;

class UnreadCountSubscriber extends RawCallback<ResultRes<Integer>> {

    final LikeRecordViewModel owner;

    UnreadCountSubscriber(LikeRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Integer> result) {

    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {

    }
}
