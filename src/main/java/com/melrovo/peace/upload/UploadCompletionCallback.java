/*
 * Finishes one upload when the Qiniu SDK reports back. On success it caches the full remote URL
 * under the task's local path, hands the URL to the task listener and starts the next queued task.
 * On failure it reports onError(null), starts the next task and shows a failure toast.
 */
package com.melrovo.peace.upload;

import com.melrovo.peace.R;
import com.dalvatra.lib.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionCallback implements UpCompletionHandler {

    final TokenResultHandler outerHandler;
    final UploadToken token;

    UploadCompletionCallback(TokenResultHandler outerHandler, UploadToken token) {
        this.outerHandler = outerHandler;
        this.token = token;
    }

    /**
     * 不论是否上传成功，这个方法都会回调
     *
     * @param info the information of the return value of the request
     * @param res the response content
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if (info.isOK()) {
            String url = token.getFileKeyWithBaseUrl();

            // 缓存url
            outerHandler.uploadUtil.uploadedUrls.put(outerHandler.taskListener.input, url);

            // The URL is cached just above and startNextTask runs only after, so a queued task for
            // the same local path gets that URL without a second upload.
            outerHandler.taskListener.listener.onSuccess(url);

            // 开启下一个上传任务
            outerHandler.uploadUtil.startNextTask();
        }
        else {
            outerHandler.taskListener.listener.onError(null);

            // 开启下一个上传任务
            outerHandler.uploadUtil.startNextTask();

            ToastUtils.showShortRes(R.string.upload_failed);
        }
    }
}
