/*
 * Bridges one UploadUtil upload back to the owning AudioFileHandler's FileHandlerListener for the
 * model it belongs to: success passes the file URL to onUploaded, and failure reports
 * UPLOAD_FAILED through onUploadResult.
 */
package app.player;

import androidx.annotation.NonNull;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.upload.UploadUtil;

class ModelUploadCallback implements UploadUtil.IUploadListener {
    final IModel model;
    final AudioFileHandler owner;

    ModelUploadCallback(AudioFileHandler owner, IModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onSuccess(@NonNull String fileUrl) {
        ILogger.getLogger("media").debug(String.format("file upload success-->%s", fileUrl));
        owner.fileHandlerListener.onUploaded(model, fileUrl);
    }

    @Override
    public void onFailure(Exception e) {
        owner.fileHandlerListener.onUploadResult(model, AudioFileHandler.UploadResult.UPLOAD_FAILED);
    }
}
