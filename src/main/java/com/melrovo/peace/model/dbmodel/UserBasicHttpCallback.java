/*
 * Adapts the HTTP response for UserBasic.getByHttp to a DataCallback. A non-null result is saved
 * to the database first and then delivered, while a null result or a transport error reports
 * failure.
 */
package com.melrovo.peace.model.dbmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

final class UserBasicHttpCallback extends RawCallback<ResultRes<UserBasic>> {

    final DataCallback<UserBasic> callBack;

    UserBasicHttpCallback(DataCallback<UserBasic> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onResult(ResultRes<UserBasic> res) {

        if (res.getResult() != null) {
            UserBasic.save2DB(res.getResult());
            callBack.onResult(res.getResult());
        } else {
            // A null error and a null throwable mark an empty result, as distinct from the failure
            // that onErrorResult reports.
            callBack.onFailure(null, null);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        callBack.onFailure(error, e);
    }
}
