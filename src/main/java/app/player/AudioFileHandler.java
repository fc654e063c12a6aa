/*
 * Turns a finished recording into an uploaded model: it creates a recorder for the given source
 * type, registers itself as that recorder's listener and reference, and forwards recorder
 * callbacks to an optional second RecordListener. When onFileRecorded arrives, FileHandlerListener
 * builds the model and picks a target type. The file is copied out of the default recording
 * location if needed, then either handed to encodePcm when that type differs from the recorder's,
 * or uploaded through a CustomUploader or UploadUtil once isReadyToUpload agrees. Upload outcomes
 * return to FileHandlerListener through ModelUploadCallback, and release() undoes the reference
 * taken in the constructor.
 */
package app.player;

import com.blankj.utilcode.util.FileUtils;
import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.upload.UploadUtil;
import com.dalvatra.lib.util.FileNameUtils;
import com.dalvatra.lib.util.IoUtils;
import com.dalvatra.lib.util.media.AudioType;

import app.player.config.AudioConfig;
import app.player.events.PlayStateListener;

import java.io.File;
import java.io.IOException;

public class AudioFileHandler<T extends IModel> implements RecordListener, PlayStateListener {
    private CustomUploader<T> customUploader;
    private RecordListener listener;
    private AbstractRecorder recorder;
    /**
     * Package-private so ModelUploadCallback can deliver upload results to it.
     */
    FileHandlerListener<T> fileHandlerListener;
    private AudioType sourceType;

    public AudioFileHandler(AudioType sourceType, FileHandlerListener<T> listener) {
        this.sourceType = sourceType;
        this.fileHandlerListener = listener;
        this.recorder = PlayerFactory.createRecorder(sourceType);
        // Ensures the voice directory exists before onFileRecorded copies recordings into it.
        FileUtils.createOrExistsDir(AudioConfig.mrDirectory + AudioConfig.voiceDirectory);
        // The reference added here is removed by release().
        recorder.addReference(this);
        recorder.setListener(this);
    }

    @Override
    public void onResume() {
        // Each resume records to a fresh name under DEFAULT_RECORD_KEY, in the handler's own
        // source type.
        String newPcmFileName = FileNameUtils.createFileName(sourceType);
        recorder.startRecordingTo(AbstractRecorder.DEFAULT_RECORD_KEY + newPcmFileName, sourceType);
    }

    @Override
    public void onPause() {
        recorder.stopRecording();
    }

    @Override
    public void onRelease() {
        recorder.stopRecording();
    }

    @Override
    public void onStop() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Sets the recorder's interpolator, which AudioRecorder runs on each read buffer before
     * writing or encoding it.
     */
    public void setAudioProcessor(AudioProcessor processor) {
        recorder.setInterpolator(processor);
    }

    /**
     * 自定义上传回调
     *
     * @param <T> 模型类型
     */
    public interface CustomUploader<T> {
        void upload(T model, File file);
    }

    /**
     * 为自定义上传回调赋值
     * @param uploader 自定义上传接口
     */
    public void setCustomUploader(CustomUploader uploader) {
        this.customUploader = uploader;
    }

    public CustomUploader getCustomUploader() {
        return customUploader;
    }


    /**
     * 录音文件处理回调
     *
     * @param <T> 模型类型
     */
    public interface FileHandlerListener<T> {
        /**
         * 生成模型
         *
         * @param path     文件路径
         * @param duration 录音时长
         * @return 模型
         */
        T createModel(String path, long duration);

        /**
         * 指定编码后文件类型
         *
         * @param model IModel
         * @param path  文件路径
         * @return 编码后的文件类型
         */
        AudioType getEncodeType(T model, String path);

        /**
         * 准备上传
         *
         * @param model IModel
         * @param path  文件路径
         * @return 是否可以上传
         */
        boolean isReadyToUpload(T model, String path);

        /**
         * 上传完成后续处理
         *
         * @param model IModel
         * @param url   文件地址
         */
        void onUploaded(T model, String url);

        /**
         * 上传结果
         *
         * @param model IModel
         * @param code  结果状态
         * @see UploadResult
         */
        void onUploadResult(T model, int code);
    }

    public AbstractRecorder getRecorder() {
        return recorder;
    }

    /**
     * 编码文件
     *
     * @param model      模型
     * @param source     pcm文件
     * @param targetPath 目标文件
     */
    public void encodePcm(T model, File source, final String targetPath) {
        // Throws UnsupportedOperationException in this class; an overriding subclass receives the
        // model, the recorded file and a target name built from the shared base name plus the
        // target type's suffix.
        throw new UnsupportedOperationException("not supported encode file");
    }

    public void uploadFile(T model, File file) {
        // The result comes back through ModelUploadCallback: onUploaded with the URL on success,
        // onUploadResult with UPLOAD_FAILED on failure.
        UploadUtil.INSTANCE.uploadFile(file.getAbsolutePath(), 1, 0, new ModelUploadCallback(this, model));
    }

    @Override
    public void onReset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onFileRecorded(String path, long duration) {
        // The secondary listener hears about the file before any copying or uploading starts.
        if (listener != null) {
            listener.onFileRecorded(path, duration);
        }

        final T model = fileHandlerListener.createModel(path, duration);
        // newPathSb and targetPathSb start from the same base name and differ only in suffix: for
        // a base b, the copy is named b plus the source suffix and the encode target b plus the
        // target suffix.
        StringBuilder newPathSb = FileNameUtils.createBaseName();
        StringBuilder targetPathSb = new StringBuilder(newPathSb);
        newPathSb.append(sourceType.getSuffix());
        String newPath = newPathSb.toString();
        try {
            File file;
            // 复制到新文件
            if (path.equals(AbstractRecorder.DEFAULT_RECORD_NAME)) {
                // Only a recording at DEFAULT_RECORD_NAME is copied into the voice directory under
                // the new name; any other path is used where it is.
                file = FileUtils.getFileByPath(AudioConfig.mrDirectory + AudioConfig.voiceDirectory + newPath);
                IoUtils.copyFile(new File(path), file);
            } else {
                file = new File(path);
            }
            AudioType targetType = fileHandlerListener.getEncodeType(model, file.getAbsolutePath());

            // Compared with the recorder's current audio type, which AudioRecorder sets to PCM or
            // MP3 at each start; a match means the file is already in the wanted format and goes
            // straight to upload.
            if (targetType != recorder.getAudioType()) {
                targetPathSb.append(targetType.getSuffix());
                encodePcm(model, file, targetPathSb.toString());
            } else {
                if (fileHandlerListener.isReadyToUpload(model, file.getAbsolutePath())) {
                    // A custom uploader replaces UploadUtil and then owns the delivery of results.
                    if (customUploader != null) {
                        customUploader.upload(model, file);
                    } else {
                        uploadFile(model, file);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException in this block, such as a failed copy, is logged and reported as
            // COPY_FAILED against the model already created.
            ILogger.getLogger("media").error(e.toString());
            ILogger.getLogger("media").error("copy audio file failed");
            fileHandlerListener.onUploadResult(model, UploadResult.COPY_FAILED);
        }
    }

    @Override
    public void onPause2() {
        if (listener != null) {
            listener.onPause2();
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onStart2() {
        if (listener != null) {
            listener.onStart2();
        }
    }

    @Override
    public void onVolume(int volume) {
        if (listener != null) {
            listener.onVolume(volume);
        }
    }

    @Override
    public void onError(int errorType) {
        if (listener != null) {
            listener.onError(errorType);
        }
    }

    public RecordListener getListener() {
        return listener;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Undoes the addReference made in the constructor.
     */
    public void release() {
        if (recorder != null) {
            recorder.removeReference(this);
        }
    }

    /**
     * Codes passed to FileHandlerListener.onUploadResult: COPY_FAILED from onFileRecorded,
     * UPLOAD_FAILED from ModelUploadCallback.
     */
    public class UploadResult {
        public static final int COPY_FAILED = 0;
        public static final int ENCODE_FAILED = 1;
        public static final int UPLOAD_FAILED = 2;
    }
}
