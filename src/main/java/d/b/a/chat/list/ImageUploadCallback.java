/*
 * Upload listener for one image message: on success it stores the returned URL as the remote path
 * and hands the message to the presenter's deliver, and on error it marks the message failed
 * (status 3) and persists that.
 */
package d.b.a.chat.list;

import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.upload.UploadUtil;
import com.dalvatra.lib.log.ILogger;

class ImageUploadCallback implements UploadUtil.UploadListener {
    final BaseMessageListPresenter presenter;
    final MMessage message;

    ImageUploadCallback(BaseMessageListPresenter presenter, MMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSuccess(String url) {
        ILogger.getLogger("READ").info("图片上传成功:" + url);
        message.setRemotePath(url);
        presenter.deliver(message);
    }

    @Override
    public void onError(Exception e) {
        presenter.getSender().markFailed(message);
    }
}
