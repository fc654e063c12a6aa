package com.melrovo.peace.upload;

import com.melrovo.peace.model.netmodel.ResultRes;
import download.model.ErrorModel;
import http.callback.RawCallback;
import net.obterix.listener.DataCallback;

/**
 * Adapts the raw HTTP reply to a DataCallback by unwrapping ResultRes.
 */
class TokenCallback extends RawCallback<ResultRes<UploadRequest.QiniuUploadToken>> {

    final UploadRequest uploadRequest;
    final DataCallback tokenListener;

    TokenCallback(UploadRequest uploadRequest, DataCallback tokenListener) {
        this.uploadRequest = uploadRequest;
        this.tokenListener = tokenListener;
    }

    @Override
    protected void onResult(ResultRes<UploadRequest.QiniuUploadToken> res) {
        // A null response or null result calls neither onResult nor onFailure, so the listener is
        // not notified at all in that case.
        if (res != null && res.getResult() != null && tokenListener != null) {
            tokenListener.onResult(res.getResult());
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        if (tokenListener != null) {
            tokenListener.onFailure(error, e);
        }
    }
}
