/*
 * Runs uploads through one UploadManager, one at a time, with later requests waiting in a queue. A
 * request goes uploadFile, then enqueueUpload, then startUpload. startUpload skips paths already
 * cached in successUrls, scales and compresses FILE-type images, then requests a token with an
 * UploadTokenCallback that carries the file and params. Each finished upload calls next(), which
 * starts the next queued task or marks the uploader idle. The Builder's build() must run first,
 * because domain and webInterface are lateinit.
 */
package com.dalvatra.lib.upload

import android.text.TextUtils
import com.dalvatra.lib.log.ILogger
import download.model.HttpInterface
import com.dalvatra.lib.util.ImageUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import java.io.File
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 该工具类用于七牛上传，请在自定义Application里面进行初始化
 * [UploadUtil.Static.newBuilder].withDomain("七牛绑定的域名地址")
 * .withWebInterface([download.model.HttpInterface])
 * .build()
 */
object UploadUtil {

    const val FILE = 1
    const val LOG = 2

    private lateinit var domain: String
    private lateinit var webInterface: HttpInterface
    /**
     * Maps each local input path to its uploaded URL until clearUrls() is called.
     */
    internal val successUrls: MutableMap<String, String> = ConcurrentHashMap()
    private var uploadManager = UploadManager(Configuration.Builder().chunkSize(256 * 1024) //分片上传时，每片的大小
        .putThreshhold(512 * 1024) //启用分片上传阀值
        .connectTimeout(10) //链接超时，单位秒
        .responseTimeout(60) //服务器响应超时，单位秒
        .zone(FixedZone.zone0) //设置区域，指定不同区域的上传域名、备用域名、备用IP。
        .build())

    fun clearUrls() {
        successUrls.clear()
    }

    /**
     * 上传文件
     * @param input:上传文件地址，包含文件名称
     * @param listener :回调监听
     */
    fun uploadFile(
        input: String,
        bucketType: Int = 1,
        maxSize: Int = ImageUtils.MAX_IMAGE_LENGTH,
        listener: IUploadListener
    ) {
        val params = UploadParams(input, maxSize, listener, bucketType, domain)
        enqueueUpload(params)
    }

    fun uploadFile(params: UploadParams) {
        enqueueUpload(params)
    }

    /**
     * Builds params without queuing them. The default domain reads the value set by build().
     */
    fun getUploadParams(
        input: String,
        bucketType: Int = 1,
        maxSize: Int = ImageUtils.MAX_IMAGE_LENGTH,
        domain: String = this.domain,
        directory: String = "",
        listener: IUploadListener
    ): UploadParams {
        return UploadParams(input, maxSize, listener, bucketType, domain, directory)
    }

    /**
     * True from startUpload until next() finds the queue empty. While it is true, new requests are
     * queued.
     */
    private var isUpload = false

    private val tasks: Queue<UploadParams> = ConcurrentLinkedQueue()

    private fun enqueueUpload(params: UploadParams) {
        if (!isUpload) {
            ILogger.getLogger("upload").debug("upload immediately")
            // When idle, the upload starts right away on the caller's thread.
            startUpload(params)
        } else {
            ILogger.getLogger("upload").debug("enqueue upload task")
            tasks.add(params)
        }
    }

    /**
     * 上传方法
     * @param uptoken:七牛上传凭证，需要在服务端生成
     * @param key:上传后的文件名
     * @param file:上传文件
     * @param handler：上传完成回调
     */
    internal fun upload(uptoken: String, key: String, file: File, handler: UpCompletionHandler) {
        uploadManager.put(file, key, uptoken, handler, null)
    }

    private fun startUpload(params: UploadParams) {

        // This is set before the repeat check, so that next() is what clears it.
        isUpload = true

        // check if file has been uploaded
        if (checkRepeatUpload(params)) {
            // For a cached path, the listener has already had the URL, and the queue moves on as
            // it would after a real upload.
            next()
            return
        }

        //need compress
        if (params.bucketType == FILE) {
            // Scaling runs only when maxSize > 0, but compression runs for every FILE upload.
            if (params.maxSize > 0) {
                ImageUtils.scaleImage(params.input, params.maxSize)
            }
            ImageUtils.compressImage(params.input)
        }
        val file = File(params.input)
        val fileName =
            if (params.directory.isNotEmpty()) params.directory + file.name else file.name
        UploadTokenApi.requestUploadToken(
            webInterface,
            fileName,
            params.bucketType,
            UploadTokenCallback(file, params)
        )
    }

    private fun checkRepeatUpload(params: UploadParams): Boolean {

        if (successUrls.isNotEmpty()) {

            val url = successUrls[params.input]
            // A missing or empty cached URL counts as not uploaded yet.
            if (!TextUtils.isEmpty(url)) {
                ILogger.getLogger("upload").warn("repeat upload")
                params.listener.onSuccess(url!!)
                return true
            }
        }

        return false
    }

    internal fun next() {
        if (!tasks.isEmpty()) {
            // If poll returns null, control falls through and the uploader is marked idle.
            tasks.poll()?.let {
                ILogger.getLogger("upload").debug("start next upload task")
                startUpload(it)
                return
            }
        }
        ILogger.getLogger("upload").warn("no task to upload")
        isUpload = false
    }

    object Static {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    class Builder {

        private var webInterface: HttpInterface? = null
        private var domain: String? = null

        fun setWebInterface(webInterface: HttpInterface?) {
            this.webInterface = webInterface
        }

        fun getWebInterface(): HttpInterface? = webInterface

        fun getDomain(): String? = domain

        fun setDomain(domain: String?) {
            this.domain = domain
        }

        fun withWebInterface(webInterface: HttpInterface): Builder {
            this.webInterface = webInterface
            return this
        }

        fun withDomain(replaceUrl: String): Builder {
            this.domain = String.format("http://%s/", replaceUrl)
            return this
        }

        /**
         * Copies the settings into UploadUtil. It throws if either setting was never given.
         */
        fun build() {

            UploadUtil.domain = domain!!
            UploadUtil.webInterface = webInterface!!
        }

    }

    interface IUploadListener {
        fun onSuccess(url: String)
        fun onFailure(exception: Exception?)
    }

    data class UploadParams(
        var input: String,
        var maxSize: Int,
        var listener: IUploadListener,
        var bucketType: Int,
        var domain: String = "",
        var directory: String = ""
    )

}
