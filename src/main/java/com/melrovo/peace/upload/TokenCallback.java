/*
 * Receives the server's reply to an upload-token request and passes it to a DataCallback. On
 * success the ResultRes wrapper is unwrapped to its QiniuUploadToken, and on error the ErrorModel
 * and Throwable are forwarded unchanged. Both callbacks do nothing when no listener was given.
 */
package com.melrovo.peace.upload;

import com.melrovo.peace.model.netmodel.ResultRes;
import download.model.ErrorModel;
import http.callback.RawCallback;
import net.obterix.listener.DataCallback;

class TokenCallback extends RawCallback<ResultRes<UploadRequest.QiniuUploadToken>> {

    final UploadRequest uploadRequest;
    final DataCallback tokenListener;

    TokenCallback(UploadRequest uploadRequest, DataCallback tokenListener) {
        this.uploadRequest = uploadRequest;
        this.tokenListener = tokenListener;
    }

    @Override
    protected void onResult(ResultRes<UploadRequest.QiniuUploadToken> res) {
        // A null result reaches the listener as a null token.
        if (tokenListener != null) {
            tokenListener.onResult(res != null ? res.getResult() : null);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        if (tokenListener != null) {
            tokenListener.onFailure(error, e);
        }
    }
}
