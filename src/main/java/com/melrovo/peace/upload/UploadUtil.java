/*
 * Queues file uploads to Qiniu and runs them one at a time. submitUpload starts a task at once, or
 * queues it while busy. startUpload reuses a cached URL, or else scales and compresses image files
 * and requests a token through the installed UploadService. The token and completion callbacks
 * report to the task's listener and call startNextTask, which runs the next queued task or, when
 * none is left, clears busy and dismisses the last dialog. Builder.build2 must install a service
 * before getInstance is called.
 */
package com.melrovo.peace.upload;

import android.text.TextUtils;

import com.melrovo.peace.upload.constant.BucketType;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ImageUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import d.h.a.dialog.DialogBase;

import java.io.File;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *  专门用于上传的util
 */

public class UploadUtil {
    private static UploadUtil instance;

    private static UploadService webInterface;

    private static UploadManager uploadManager;

    /**
     * Holds the tasks submitted while an upload runs; startNextTask takes them in first-in,
     * first-out order.
     */
    private Queue<UploadTask> taskQueue = new ConcurrentLinkedQueue<>();

    /**
     * 上传过程是否正在进行。<code>true</code>表示正在上传文件,<code>false</code>表示没有正在进行的上传任务。
     */
    private boolean busy;

    /**
     * 上传已经成功的文件地址,key为本地文件路径，value是远程路径
     */
    Map<String, String> uploadedUrls = new ConcurrentHashMap<>();

    /**
     *  最近使用过的页面，以便所有上传结束后结束进度圈的显示
     *  {@link #submitUpload(DialogBase, String, UploadListener, int, int, boolean)}
     */
    private DialogBase activity;

    private UploadUtil() {

    }

    /**
     * 清空已经上传的文件地址
     */
    public void clearUploadedUrls() {
        uploadedUrls.clear();
    }

    public static UploadUtil getInstance() {
        // The service check runs on every call, so getInstance throws NullPointerException until
        // Builder.build2 has installed a service, even when an instance already exists.
        if (!validateService(webInterface)) {
            throw new NullPointerException("UploadUtil lacks the parameter webInterface or domain");
        }

        if (instance == null) {
            instance = new UploadUtil();
            // With these values, a file of 1048576 is above the 524288 threshold and goes up in 4
            // chunks of 262144.
            Configuration config = new Configuration.Builder()
                // chunk上传时，每片的大小
                .chunkSize(256 * 1024)
                // 启用分块上传阀值
                .putThreshhold(512 * 1024)
                // 连接超时时间
                .connectTimeout(10)
                // 响应超时时间
                .responseTimeout(60)
                // 空间所在区域，AutoZone 会根据 token 内容自动判断上传地址
                .zone(AutoZone.autoZone)
                .build();

            // uploadManager is static and is built only here, on the first call that creates the
            // instance.
            uploadManager = new UploadManager(config);
        }

        return instance;
    }

    /**
     * 应用Builder选项
     */
    private static void applyBuilder(Builder builder) {
        // A Builder without a service is rejected before anything is overwritten, so a service
        // installed earlier stays in place.
        if (!validateService(builder.uploadService)) {
            throw new NullPointerException("UploadUtil lacks the parameter webInterface or domain");
        }

        webInterface = builder.uploadService;
    }

    /**
     *  按通用文件类型上传
     * @param inputFilePath 文件路径
     */

    public void uploadFile(DialogBase activity, String inputFilePath, UploadListener listener) {
        // Uses the LOG bucket, so startUpload skips image scaling and compression.
        submitUpload(activity, inputFilePath, listener, BucketType.LOG.getValue(), 0, false);
    }

    public void uploadFileWithMaxSize(DialogBase activity, String inputFilePath, UploadListener listener) {
        // Goes through uploadImage with ImageUtils.MAX_IMAGE_LENGTH as the limit, so the file is
        // treated as an image.
        uploadImage(activity, inputFilePath, ImageUtils.MAX_IMAGE_LENGTH, listener);
    }

    /**
     *  上传图片，默认上传大小不超过length的图片
     */

    public void uploadImage(DialogBase activity, String inputFilePath, int length, UploadListener listener) {
        // The IMG bucket makes startUpload scale the file to length when length is above 0, and
        // then compress it.
        submitUpload(activity, inputFilePath, listener, BucketType.IMG.getValue(), length, true);
    }
    /**
     *  七牛上传
     *  @param inputFilePath 文件路径
     *  @param bucketType 文件类型，见{@link BucketType}
     */

    public void uploadWithBucket(DialogBase activity, String inputFilePath, UploadListener listener, int bucketType, int size) {
        // size is used for scaling only when bucketType equals the IMG value.
        submitUpload(activity, inputFilePath, listener, bucketType, size, false);
    }

    /**
     * 上传文件。
     *
     * @param activity 上传全部结束后用于结束进度显示
     * @param inputFilePath 文件路径
     * @param listener 上传完成的监听器
     * @param bucketType 文件类型
     * @param currentMaxSize 上传图片像素的最大长度
     */
    public void submitUpload(DialogBase activity, String inputFilePath, UploadListener listener,
                             int bucketType, int currentMaxSize, boolean finishAfterUpload) {
        // Only the most recent caller is kept, so when the queue empties only this dialog is
        // dismissed.
        this.activity = activity;

        UploadTask params = new UploadTask();
        params.input = inputFilePath;
        params.bucketType = bucketType;
        params.maxSize = currentMaxSize;
        params.listener = listener;
        params.finishAfterUpload = finishAfterUpload;

        // While busy, the task waits in the queue until one of the ending callbacks calls
        // startNextTask.
        if (!busy) {
            ILogger.getLogger(UploadConfig.loggerTag).debug("upload immediately");
            startUpload(params);
        }
        else {
            ILogger.getLogger(UploadConfig.loggerTag).debug("enqueue upload task");
            taskQueue.add(params);
        }
    }

    void putToQiniu(String uploadToken, String key, File file, UpCompletionHandler handler) {
        uploadManager.put(file, key, uploadToken, handler, null);
    }

    private void startUpload(UploadTask params) {
        // 标记上传文件正在进行
        busy = true;

        // 使用之前已经上传的文件url
        if (useCachedUrl(params)) {
            // A cache hit ends this task at once, so the queue moves on; each consecutive hit
            // recurses through startUpload on the same call stack.
            startNextTask();

            return;
        }

        // The cache check comes first, so a path that is already cached is neither scaled nor
        // compressed again.
        if (params.bucketType == BucketType.IMG.getValue()) {
            if (params.maxSize > 0) {
                ImageUtils.scaleImage(params.input, params.maxSize);

            }

            ImageUtils.compressImage(params.input);
        }

        // The File is built after scaling and compression, from the same path those steps were
        // given.
        File file = new File(params.input);

        // 先获取token，然后才是真正进行上传
        webInterface.fetchToken(file.getName(), params.bucketType, new TokenResultHandler(this, file, params));
    }

    /**
     * 使用已经上传的url
     *
     * @return <code>true</code>已经上传过的文件，使用已经上传的url；<code>false</code>未上传过的文件。
     */
    private boolean useCachedUrl(UploadTask params) {
        // Example: after "/a.jpg" succeeds, a new task for "/a.jpg" gets the stored URL through
        // onSuccess without any token request; TextUtils.isEmpty treats a null or empty entry as
        // not uploaded.
        if (!uploadedUrls.isEmpty()) {
            String url = uploadedUrls.get(params.input);

            if (!TextUtils.isEmpty(url)) {
                ILogger.getLogger(UploadConfig.loggerTag).warn("repeat upload");
                params.listener.onSuccess(url);

                return true;
            }
        }

        return false;
    }

    final void startNextTask() {
        // The cache hit, the token failure, the null token and both put outcomes all call this,
        // which keeps the queue moving and finally clears busy.
        if (!taskQueue.isEmpty()) {
            UploadTask nextTask = taskQueue.poll();

            if (nextTask != null) {
                ILogger.getLogger(UploadConfig.loggerTag).debug("start next upload task");
                startUpload(nextTask);

                return;
            }
        }

        ILogger.getLogger(UploadConfig.loggerTag).warn("no task to upload");

        // 所有任务完成后
        busy = false;

        if (activity != null) {
            activity.dismiss();
        }

        // Dropping the reference keeps a later call on an empty queue from dismissing the same
        // dialog again.
        this.activity = null;
    }

    /**
     *  监听器
     */
    public interface UploadListener {
        public void onSuccess(String remoteUrl);
        /**
         * The upload paths in this package pass null here.
         */
        public void onError(Exception ex);
    }

    /**
     * 上传任务的参数。
     */
    class UploadTask {
        // 要上传的文件路径
        String input;
        // 文件的类型
        public int bucketType;
        // 上传前图片的最大长度像素
        private int maxSize;
        // 上传停成后的监听器
        UploadListener listener;

        public boolean finishAfterUpload;

        private UploadTask() {
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private static Boolean validateService(UploadService request) {
        return request != null;
    }

    /**
     *  所有属性都需要包含
     *  如果没有必要的属性，抛异常
     */

    public static final class Builder {
        /**
         *  上传文件用的服务
         */
        private UploadService uploadService;

        private Builder() {
        }

        /**
         *  必须要有
         */
        public Builder setUploadService(UploadService postRequest) {
            uploadService = postRequest;
            return this;
        }

        /**
         *  应用设置的上传服务
         */
        public void build2() {
            // Throws NullPointerException if no service was set; otherwise it replaces the static
            // service used by every later upload.
            applyBuilder(this);
        }
    }
}
