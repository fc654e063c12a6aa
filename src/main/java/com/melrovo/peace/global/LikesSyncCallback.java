/*
 * Receives the outcome of the likes upload started by AccountManager.uploadLikes; its success and
 * error handlers both do nothing, so the outcome changes no state.
 */
package com.melrovo.peace.global;

import com.melrovo.peace.model.netmodel.ResultRes;
import http.callback.RawCallback;
import download.model.ErrorModel;

/**
 * 上传喜欢回调.
 */

class LikesSyncCallback extends RawCallback<ResultRes<Boolean>> {

    final AccountManager owner;

    LikesSyncCallback(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Boolean> result) {

    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable throwable) {

    }
}
