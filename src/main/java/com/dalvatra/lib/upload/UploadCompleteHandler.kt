/*
 * Handles the result of one upload. On success it builds the URL from the callback's domain plus
 * the token's fileKey, caches it in UploadUtil.successUrls under the local input path, and
 * notifies the listener. On failure it reports the error and shows a toast. Both paths call
 * UploadUtil.next() to start the next queued task.
 */
package com.dalvatra.lib.upload

import com.dalvatra.lib.util.ToastUtils
import com.melrovo.peace.R
import com.melrovo.peace.upload.UploadToken
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONObject

internal class UploadCompleteHandler(
    private val task: UploadTokenCallback,
    private val token: UploadToken
) : UpCompletionHandler {

    override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {

        if (null != info && info.isOK) {
            val url = task.callback.domain + token.fileKey
            // Caching under the input path lets checkRepeatUpload answer a later upload of the
            // same path without sending it again.
            UploadUtil.successUrls[task.callback.input] = url
            task.callback.listener.onSuccess(url)
            UploadUtil.next()
        } else {
            task.callback.listener.onFailure(Exception(info!!.error))
            UploadUtil.next()
            ToastUtils.showShortRes(R.string.upload_failed)
        }
    }
}
