/*
 * Continues one upload after its token request ends. A non-null token starts the Qiniu put of the
 * file, with an UploadCompletionCallback that holds this handler and the token. A null token or a
 * failed request reports onError(null) to the task's listener and moves the queue on to the next
 * task.
 */
package com.melrovo.peace.upload;

import com.melrovo.peace.R;
import com.dalvatra.lib.util.ToastUtils;
import download.model.ErrorModel;
import net.obterix.listener.DataCallback;

import java.io.File;

class TokenResultHandler implements DataCallback<UploadToken> {

    final UploadUtil uploadUtil;
    final File file;
    final UploadUtil.UploadTask taskListener;

    TokenResultHandler(UploadUtil uploadUtil, File file, UploadUtil.UploadTask taskListener) {
        this.uploadUtil = uploadUtil;
        this.file = file;
        this.taskListener = taskListener;
    }

    @Override
    public void onResult(UploadToken token) {
        // The same token object goes to the completion callback, which later builds the remote URL
        // from it.
        if (token != null) {
            uploadUtil.putToQiniu(token.getUploadToken(), token.getFileKey(), file,
                new UploadCompletionCallback(this, token));
        }
        else {
            taskListener.listener.onError(null);

            // 开启下一个上传任务
            uploadUtil.startNextTask();

            ToastUtils.showShortRes(R.string.upload_failed);
        }
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {
        taskListener.listener.onError(null);

        // 开启下一个上传任务
        uploadUtil.startNextTask();
    }
}
