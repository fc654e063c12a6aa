/*
 * Plays network audio while it downloads. Each stream is written into one shared scratch file, and
 * finished or partial files are kept in a URL-keyed DiskCache. play either prepares a complete
 * cached file directly or calls startDownload. startDownload hands this manager to a
 * DownloadTaskWrapper; saveStream writes the response body at the saved offset, updates
 * completedBytes and contentSize, and starts or resumes playback once enough is buffered. In
 * parallel, onPlayProgress pauses playback when the buffered time ahead drops too low. The
 * listener callbacks set the downloading and downloadFailed flags that drive restarts.
 */
package app.player;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.DiskCache;
import com.dalvatra.lib.util.IoUtils;
import com.dalvatra.lib.util.PathUtils;

import okhttp3.ResponseBody;

import app.player.config.AudioConfig;
import app.player.status.PlayStatus;

import download.model.DownloadModel2;

import http.callback.FileCallback;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import net.obterix.listener.DefaultDownloadListener;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 边缓存边播放，缓存管理器
 */
class MediaCacheManager {
    /**
     * Minimum buffered time ahead of the playhead, in the player's position units; onPlayProgress
     * pauses below it.
     */
    static final int PAUSE_THRESHOLD = 5000;
    // 缓存文件大小超过此阈值后才开始准备播放
    private static final long MIN_CACHE_SIZE = 800 * 1024;
    // 最小预缓存时长12秒
    private static final int MIN_CACHE_DURATION = 12 * 1000;
    private static final String CACHE_DIR = PathUtils.getInternalCachePath();
    /**
     * Single scratch file shared by every instance and download; the constructor deletes any
     * leftover copy.
     */
    private static final File PLAY_FILE = new File(CACHE_DIR, "playFile");
    /**
     * Root of the DiskCache that holds downloaded tracks keyed by URL.
     */
    private static final String MUSIC_DIR = PathUtils.getInternalCachePath()
            + File.separator + "music" + File.separator;
    private MediaPlayerManager playCore;
    private FileCallback downloadTask;
    /**
     * True while a streamed download is active; cleared on a complete cache hit or by onSuccess.
     */
    private boolean downloading;
    /**
     * Set by the listener's onError and cleared at every download start; onPlayProgress and
     * retryDownload restart only while it is set.
     */
    private boolean downloadFailed;
    /**
     * Makes saveStream prepare or resume the player only once per buffering cycle; onPlayProgress
     * clears it when it pauses.
     */
    private boolean cacheReady;
    /**
     * With contentSize, the byte counts behind remainingBufferTime.
     */
    private long completedBytes;
    private long contentSize;
    /**
     * Highest download percentage logged so far; reset to 0 by play.
     */
    private int progress;
    String currentUrl;
    DownloadModel2 currentModel;
    private DownloadListener2 listener = new DownloadListener2();

    public MediaCacheManager(MediaPlayerManager playCore) {
        this.playCore = playCore;
        if (PLAY_FILE != null && PLAY_FILE.exists()) {
            PLAY_FILE.delete();
        }
    }

    public boolean isCurrentUrl(String url) {
        return url != null && url.equals(currentUrl);
    }

    /**
     * Example: a cached file of 3,000,000 bytes against a contentSize of 5,000,000 is removed and
     * completedSize reset to 0, so the track downloads again from byte 0 instead of playing a
     * truncated file.
     */
    public void play(String url, DownloadModel2 download) {
        cacheReady = false;
        playCore.reset2();
        progress = 0;
        File file = DiskCache.getInstance(MUSIC_DIR).getFile(url);
        if (file != null && (file.length() != download.getContentSize()
                || download.getCompletedSize() > download.getContentSize())) {
            DiskCache.getInstance(MUSIC_DIR).remove(url);
            download.setCompletedSize(0);
            ILogger.getLogger(AudioConfig.logTag).warn("reset file: " + file.length());
        }
        // Cancels any running task so an older download stops before the flags below are reset.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        downloadFailed = false;
        if (file != null && download.getCompletedSize() >= download.getContentSize()) {
            // 说明文件已经缓存完毕
            ILogger.getLogger(AudioConfig.logTag).info("no need download");
            downloading = false;
            playCore.prepareFromFile(file);
        } else {
            ILogger.getLogger(AudioConfig.logTag).info("play and download");
            // 没下载完整，播放器是没办法播放的
            if (file == null) {
                // With no cached file there are no bytes to resume from, so the download starts at
                // offset 0.
                download.setCompletedSize(0);
            }
            // 开始播放并实时下载
            downloading = true;
            startDownload(url, download, false);
        }
    }

    /**
     * keepCurrentPlayFile is true only on a retry, where the scratch file already holds the
     * earlier bytes and saveStream must not replace it with the cached copy.
     */
    private void startDownload(String url, DownloadModel2 download, boolean keepCurrentPlayFile) {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        downloadFailed = false;
        // 先播放，同时开始下载
        listener.setUrl(url);
        listener.setModel(download);
        // Set here, before the task starts: saveStream reads them on the download thread, which
        // may run before onStart is delivered on the main thread.
        currentUrl = url;
        currentModel = download;
        // Until saveStream sets contentSize, progressRatio yields 0, so remainingBufferTime
        // returns minus the position and onPlayProgress sees an empty buffer.
        completedBytes = 0;
        contentSize = 0;
        downloadTask = new DownloadTaskWrapper(this, url, PLAY_FILE, listener,
                url, download, keepCurrentPlayFile);
        downloadTask.start(download);
    }

    /**
     * Returns the scratch file on success and null after an IOException. It throws before any file
     * work when the body length is unknown.
     */
    final File saveStream(String url, ResponseBody body, DownloadModel2 download,
                          boolean keepCurrentPlayFile) {
        long contentLength = body.contentLength();
        body.contentType();
        if (contentLength < 0) {
            playCore.sendMessage(5, 11);
            throw new IllegalArgumentException("wrong music source");
        }
        long completedSize = download.getCompletedSize();
        // The total is taken from the body only on a fresh start; on resume the stored total is
        // kept, since the body length can be only the remainder.
        if (completedSize == 0 && contentLength > 0) {
            download.setContentSize(contentLength);
        }
        contentSize = download.getContentSize();
        ILogger.getLogger(AudioConfig.logTag).debug(
                "completed size: " + completedSize + " | total: " + download.getContentSize()
                        + " | content length: " + contentLength);
        File file = DiskCache.getInstance(MUSIC_DIR).getFile(url);
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // On a fresh start the scratch file is rebuilt from any cached partial file, so
            // previously downloaded bytes stay in front of the write offset.
            if (!keepCurrentPlayFile) {
                if (PLAY_FILE.exists()) {
                    PLAY_FILE.delete();
                }
                if (file != null && file.length() > 0) {
                    IoUtils.copyFile(file, PLAY_FILE);
                }
            }
            byte[] fileReader = new byte[8192];
            inputStream = body.byteStream();
            randomAccessFile = new RandomAccessFile(PLAY_FILE, "rw");
            // Presizing to the full length and seeking resumes in place. Example: with 2,000,000
            // of 5,000,000 bytes done, the first new write lands at byte 2,000,000.
            randomAccessFile.setLength(download.getContentSize());
            randomAccessFile.seek(completedSize);
            long count = 0;
            int headerBytes;

            while ((headerBytes = inputStream.read(fileReader)) != -1) {
                randomAccessFile.write(fileReader, 0, headerBytes);
                count += headerBytes;
                download.setCompletedSize(count + completedSize);
                completedBytes = download.getCompletedSize();
                // 音频的大小要大于最小缓存音频的大小，才能准备播放音乐
                if (isCurrentUrl(url) && !cacheReady && playCore.autoPlay) {
                    resumeIfBuffered(PLAY_FILE, download.getCompletedSize());
                }
            }
            return PLAY_FILE;
        } catch (IOException e) {
            // The IOException is logged and swallowed. The method then returns null, but the
            // finally block still runs first.
            ILogger.getLogger(AudioConfig.logTag).warn("download failed", e);
        } finally {
            IoUtils.closeQuietly(randomAccessFile);
            IoUtils.closeQuietly((Closeable) inputStream);
            // Runs after success or failure, so partial progress and the model's completedSize are
            // kept and the next play can resume.
            commitCache(url, download);
        }
        return null;
    }

    private void commitCache(String url, DownloadModel2 download) {
        // A download that another URL has replaced must not store the shared scratch file, which
        // now holds another track, under its own key.
        if (!isCurrentUrl(url)) {
            return;
        }
        if (!PLAY_FILE.exists()) {
            return;
        }
        DiskCache.getInstance(MUSIC_DIR).putFile(url, PLAY_FILE);
        download.saveModel();
    }

    /**
     * When paused or stopped, playback resumes once at least 12000 ms is buffered ahead or the
     * whole file is down. Otherwise the first preparation waits for more than 800 KB (819,200
     * bytes). Example: duration 200000, half downloaded, position 80000 gives 100000 - 80000 =
     * 20000 ≥ 12000, so it resumes.
     */
    private void resumeIfBuffered(File file, long size) {
        if (playCore.getStatus() == PlayStatus.STATUS_PAUSED
                || playCore.getStatus() == PlayStatus.STATUS_STOPPED) {
            // 已缓存的可播放时长必须 >= 最小预缓存时长，或已全部下载完
            if (remainingBufferTime(playCore.getCore().getCurrentPosition(), playCore.getCore().getDuration()) >= MIN_CACHE_DURATION || completedBytes == contentSize) {
                cacheReady = true;
                // 恢复播放
                if (playCore.getStatus() == PlayStatus.STATUS_STOPPED) {
                    // 恢复到断开时的进度
                    playCore.resume(playCore.getCore().getCurrentPosition());
                } else {
                    playCore.play();
                }
            }
        } else if (size > MIN_CACHE_SIZE) {
            cacheReady = true;
            playCore.prepareFromPath(file.getAbsolutePath(), true);
        }
    }

    /**
     * Restarts only a download that is still wanted and whose last attempt failed, keeping the
     * scratch file so it continues from the saved offset.
     */
    public boolean retryDownload() {
        if (downloading && downloadFailed) {
            playCore.sendMessage(5, 6);
            startDownload(currentUrl, currentModel, true);
            return true;
        }
        return false;
    }

    /**
     * 边下边播时，判断一下当播放器处于暂停时，判断一下是否加载完成
     *
     * @param start （要加载到哪个位置，比如50/100）
     * @param total （要加载的总位置）
     */
    private float progressRatio(long start, long total) {
        // A zero total returns 0 rather than dividing by zero.
        return total == 0 ? 0 : (start * 1.0f / total);
    }

    // 暂停的话就是小于5秒
    public void onPlayProgress(String url, int currentPosition, int duration) {
        // Example: duration 200000 with 40% of bytes downloaded gives 80000 buffered. At position
        // 76000 only 4000 remain, which is below 5000, so playback pauses and a failed download is
        // restarted.
        if (downloading && isCurrentUrl(url)) {
            if (remainingBufferTime(currentPosition, duration) < PAUSE_THRESHOLD) {
                ILogger.getLogger(AudioConfig.logTag).warn("play should pause");
                cacheReady = false;
                playCore.pause(true);
                playCore.sendMessage(5, 6);
                if (downloadFailed) {
                    startDownload(currentUrl, currentModel, true);
                }
            }
        }

    }

    public int remainingBufferTime(int currentPosition, int duration) {
        // Assumes bytes map linearly to time, so the result is only an estimate for variable-rate
        // audio.
        return (int) (duration * progressRatio(completedBytes, contentSize) - currentPosition);
    }

    /**
     * A single instance is reused across downloads; startDownload sets its url and model before
     * each task starts.
     */
    private class DownloadListener2 extends DefaultDownloadListener {
        private String url;
        private DownloadModel2 model;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setModel(DownloadModel2 model) {
            this.model = model;
        }

        @Override
        public void onError(Throwable throwable) {
            downloadFailed = true;
            if (playCore.getStatus() == PlayStatus.STATUS_INITIALIZED) {
                playCore.setStatus(PlayStatus.STATUS_LOADING_FAILED);
            }
            int errorCode = 13;
            //如果地址解析异常（多是404），提示资源文件不存在
            if (throwable != null && throwable instanceof HttpException && ((HttpException) throwable).code() != 200) {
                errorCode = 11;
            }
            playCore.sendMessage(5, errorCode);
        }


        @Override
        public void onSuccess(File file) {
            // Clearing downloading stops onPlayProgress from pausing for buffering.
            downloading = false;
            if (playCore.getStatus() == PlayStatus.STATUS_INITIALIZED) {
                playCore.setStatus(PlayStatus.STATUS_LOADING_COMPLETE);
            }
        }

        @Override
        public void onStart() {
            ILogger.getLogger(AudioConfig.logTag).info("start a new download: " + url);
            playCore.sendMessage(5, 6);
        }

        @Override
        public void onProgress(long progress, long total, boolean done) {
            int p = (int) ((progress * 1.0f / total) * 100);
            // Logs only when the percentage rises, so repeated callbacks at the same percentage
            // stay quiet.
            if (p > MediaCacheManager.this.progress) {
                MediaCacheManager.this.progress = p;
                ILogger.getLogger(AudioConfig.logTag).info("download percentage: "
                        + p + "% | total: " + total);
            }
        }
    }
}
