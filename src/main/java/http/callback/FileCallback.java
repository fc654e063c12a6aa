/*
 * Drives one file download as an RxJava 1 subscriber of File. start cancels any running download,
 * then asks HttpManager.downloadFileWithProgress to run the request with this object as
 * subscriber, and keeps the returned Subscription in call. onStart registers with
 * ProgressInterceptor under url. Start and progress events are posted as messages to handler, and
 * handleMessage passes them to loadListener. saveToFile copies a response body into targetFile,
 * and onNext reports the File, or a null result, to the listener. onCompleted, onError and cancel
 * clear the downloading flag and the progress registration.
 */
package http.callback;

import android.content.Context;
import android.os.Message;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.DiskCache;
import com.dalvatra.lib.util.IoUtils;
import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import app.net.http.HttpManager;
import net.obterix.interceptor.ProgressInterceptor;
import net.obterix.listener.DownloadListener2;
import net.obterix.listener.ProgressListener;
import download.model.DownloadModel2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

/**
 *
 * 文件下载回调，再次开始下载时会先取消正在进行的下载
 * 如果希望有几个下载同时进行，请创建几个FileCallback同时进行
 */


public class FileCallback extends Subscriber<File> implements HandlerCallback,ProgressListener {
    private static final int WHAT_START = 0;
    private static final int WHAT_PROGRESS = 1;
    /**
     * A fixed path shared by every instance built with the two-argument constructor, so such
     * instances all write to one file.
     */
    private static final String TEMP_FILE_NAME = PathUtils.getDefaultCachePath() + "temp_file";
    /**
     * True from start until onCompleted, onError, a null result in onNext, or cancel; start checks
     * it so that it can cancel a running download first.
     */
    private boolean downloading;
    /**
     * Passed to FileOutputStream in saveToFile: false, the default, truncates targetFile and true
     * appends to it.
     */
    private boolean append;
    private String url;
    /**
     * Built with this callback, so messages posted by onStart and onProgress come back to
     * handleMessage.
     */
    private WeakCallbackHandler handler = new WeakCallbackHandler(this);
    private DownloadListener2 loadListener;
    private File targetFile;
    /**
     * The Subscription HttpManager returned for the current download; cancel unsubscribes it.
     */
    private Subscription call;

    public FileCallback(String url, DownloadListener2 loadListener) {
        this(url, new File(TEMP_FILE_NAME), loadListener);

    }

    public FileCallback(String url, Context context, DownloadListener2 loadListener) {
        // targetFile is null here if the cache-directory file could not be created.
        this.targetFile = createTempFile(context);
        this.url = url;
        this.loadListener = loadListener;
    }

    public FileCallback(String url, File targetFile, DownloadListener2 loadListener) {
        this.targetFile = targetFile;
        this.url = url;
        this.loadListener = loadListener;
    }

    /**
     * @param isAppend 如果为true，则从文件尾部续写，否则覆盖原文件
     */
    public FileCallback(String url, File targetFile, DownloadListener2 loadListener, boolean isAppend) {
        this.targetFile = targetFile;
        this.url = url;
        this.loadListener = loadListener;
        this.append = isAppend;
    }

    //创建临时文件
    private File createTempFile(Context context) {
        File tempFile = null;
        try {
            // Creates a uniquely named file of the form temp_<random>_handled in the app cache
            // directory; on IOException it logs the error and returns null.
            tempFile = File.createTempFile("temp_", "_handled", context.getCacheDir());
        } catch (IOException e) {
            ILogger.getLogger(2).error("Cannot create temporary file", e);
        }
        return tempFile;
    }

    /**
     * 无需接收任何参数
     */
    public void startDownload() {
        start((DownloadModel2)null);
    }

    /**
     * 开始下载，downloadModel可为null
     */
    public void start(DownloadModel2 downloadModel) {
        // Cancelling first also calls loadListener.onFinish, so the listener sees the old download
        // finish before the new one starts.
        if (downloading) {
            cancel();
        }
        downloading = true;
        // The model may be null; this object is the subscriber that receives the downloaded File.
        call = HttpManager.downloadFileWithProgress(url,this,downloadModel);
    }

    /**
     * 取消下载
     */
    public void cancel() {
        downloading = false;
        // Removing the url's registration stops further progress messages for this download.
        ProgressInterceptor.removeListener(url);
        if (isUnsubscribed()) {
            unsubscribe();
        }
        // call is still null if start was never invoked.
        if (call != null) {
            call.unsubscribe();
        }
        ILogger.getLogger(2).warn("file down load canceled");
        // onFinish runs on every cancel, even when nothing was downloading.
        loadListener.onFinish();
    }

    /**
     * 将ResponseBody写入文件,必须在子线程执行！
     * 处理完成会将传入的请求的body close，已经不需要再处理了
     */
    public File saveToFile(ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The body is copied in 8 KB chunks until read returns -1 at end of stream.
            byte[] fileReader = new byte[8192];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(targetFile, append);
            int read;
            while ((read = inputStream.read(fileReader)) != -1) {
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();

            return targetFile;
        } catch (IOException e) {
            ILogger.getLogger(2).warn("save to file error",e);
            // IO failures are not thrown: the error is logged and null is returned, and any bytes
            // already written stay in targetFile.
            return null;
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            IoUtils.closeQuietly((Closeable) inputStream);
            IoUtils.closeQuietly(outputStream);
        }
    }

    @Override
    public void onStart() {
        // Registers for progress before any data arrives, then posts WHAT_START so
        // loadListener.onStart runs from handleMessage.
        ProgressInterceptor.addListener(url,this);
        handler.sendEmptyMessage(WHAT_START);
    }

    @Override
    public void onCompleted() {
        // Success is reported in onNext; this method only clears the progress registration and the
        // downloading flag.
        ILogger.getLogger(2).info("download completed!");
        ProgressInterceptor.removeListener(url);
        downloading = false;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        ILogger.getLogger(2).error("file down load failed",e);
        ProgressInterceptor.removeListener(url);
        downloading = false;
        loadListener.onError(e);
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onNext(File file) {
        // A null file ends the download as a failure: downloading is cleared and the listener gets
        // onError with no Throwable.
        if (file != null) {
            ILogger.getLogger(2).debug("file down load succeed");
            // When the listener reports isCancelled, the file is stored in DiskCache under url,
            // and onSuccess is still delivered afterwards.
            if (loadListener.isCancelled()) {
                cacheFile(file);
            }
            loadListener.onSuccess(file);
        } else {
            ILogger.getLogger(2).error("file down load failed");
            downloading = false;
            loadListener.onError(null);
        }
    }

    private void cacheFile(File file) {
        DiskCache.getDefaultInstance().putFile(url,file);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than WHAT_START and WHAT_PROGRESS are ignored.
        switch (msg.what) {
            case WHAT_START:
                ILogger.getLogger(2).debug("file down load started");
                loadListener.onStart();
                break;
            case WHAT_PROGRESS:
                ProgressMessage message = (ProgressMessage) msg.obj;
                loadListener.onProgress(message.current,message.total,message.done);
                break;
        }
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        // Each call posts a new ProgressMessage so queued updates keep their own values; for
        // example, onProgress(4096, 10000, false) later reaches loadListener.onProgress(4096,
        // 10000, false).
        Message msg = handler.obtainMessage();
        msg.what = WHAT_PROGRESS;
        msg.obj = new ProgressMessage(current,total,done);
        handler.sendMessage(msg);
    }

    /**
     * 是否正在下载
     */

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Carries one progress snapshot from onProgress to handleMessage.
     */
    private class ProgressMessage{
        long current;
        long total;
        boolean done;

        ProgressMessage(long current,long total,boolean done) {
            this.current = current;
            this.total = total;
            this.done = done;
        }
    }
}
