/*
 * Receives the upload token for a file and starts the upload with that token's uploadToken and
 * fileKey. It hands over a completion handler built from this callback and the token. On failure,
 * the listener's onFailure is called and then UploadUtil.next(); only the null-token branch also
 * shows a toast.
 */
package com.dalvatra.lib.upload

import com.dalvatra.lib.util.ToastUtils
import com.melrovo.peace.R
import com.melrovo.peace.upload.UploadToken
import http.callback.RawCallback
import download.model.ErrorModel
import java.io.File

/**
 * description: 获取上传token的回调
 */
class UploadTokenCallback(internal val file: File, internal val callback: UploadUtil.UploadParams)
    : RawCallback<UploadToken>() {

    override fun onResult(token: UploadToken) {
        if (token != null) {
            UploadUtil.upload(
                token.uploadToken, token.fileKey, file,
                UploadCompleteHandler(this, token)
            )
        } else {
            callback.listener.onFailure(NullPointerException("get upload token null"))
            UploadUtil.next()
            ToastUtils.showShortRes(R.string.upload_failed)
        }
    }

    override fun onErrorResult(error: ErrorModel?, e: Throwable?) {
        callback.listener.onFailure(null)
        UploadUtil.next()
    }
}
