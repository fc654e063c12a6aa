/*
 * Wraps one MediaPlayer as a lazily built singleton, tracking a PlayStatus and delivering listener
 * callbacks through handler messages. Each prepare call resets the player, records its source in
 * PlaybackSource, prepares asynchronously and opens a session whose id it returns; HTTP downloads
 * instead go through playDownload and MediaCacheManager. PreparedListener and CompletionListener
 * update the status, and PreparedListener calls play() when autoPlay is set; play() then acts on
 * the current status. While playing, progress is polled by a MSG_PROGRESS message that re-posts
 * itself. releaseCore clears the singleton and nulls mediaPlayer, so the old object cannot be
 * reused.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ActivityHelper;
import com.dalvatra.lib.util.media.AudioType;

import app.player.status.PlayStatus;
import download.model.DownloadModel2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Locale;

/**
 * 播放管理器
 */
public class MediaPlayerManager extends AbstractPlayer<MediaPlayer>
        implements MediaPlayer.OnErrorListener {

    /* 消息类型 */
    private static final int MSG_PROGRESS = 0x100;
    /**
     * Read by CompletionListener: a completion more than this many ms before the duration counts
     * as an early stop.
     */
    static final int COMPLETE_TOLERANCE_MS = 2000;

    /**
     * Delay between progress polls; MSG_PROGRESS re-posts itself with this delay only while the
     * status is PLAYING.
     */
    private final int progressIntervalMs = 200;
    /**
     * Package-visible so the listener classes can read position and duration; null after
     * releaseCore.
     */
    MediaPlayer mediaPlayer;
    /* 播放对象 */
    private static MediaPlayerManager instance;
    /**
     * Remembers the last source so play() can re-prepare from it when a STOPPED player rejects
     * prepareAsync.
     */
    private PlaybackSource source = new PlaybackSource();

    /**
     * Read by PreparedListener: when true, finished preparation calls play(). The prepare methods
     * set it from their argument, play() sets it, stop2 clears it and pause(boolean) stores its
     * argument.
     */
    boolean autoPlay;

    /* 文件下载器 */
    MediaCacheManager downloader;

    /**
     * Only playDownload creates the downloader; every other use null-checks it.
     */
    private void ensureDownloader() {
        if (downloader == null) {
            downloader = new MediaCacheManager(this);
        }
    }

    protected MediaPlayerManager(Context context) {
        super(context);
        initPlayer();
    }

    @Override
    public MediaPlayer getCore() {
        return mediaPlayer;
    }

    /**
     * Both listener objects hold this manager, and registering with ProximityRouter lets its route
     * queries reach the allow*Route methods below.
     */
    private void initPlayer() {
        this.autoPlay = false;
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        setStatus(PlayStatus.STATUS_IDLE);
        ProximityRouter.INSTANCE.start();
        ProximityRouter.INSTANCE.setListener(this);
    }

    /**
     * 获取实例
     */
    public static MediaPlayerManager getInstance() {
        // Double-checked under LOCK so concurrent first calls build a single instance, always on
        // the application context.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MediaPlayerManager(Utils.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * Returns null before the first getInstance() call or after release, and never creates one.
     */
    public static MediaPlayerManager peekInstance() {
        return instance;
    }

    /**
     * Status becomes PLAYING before the check, so when the downloader owns the current url and
     * retryDownload() returns true, mediaPlayer.start() is skipped while isPlaying() still reports
     * true.
     */
    private void startPlaying() {
        setStatus(PlayStatus.STATUS_PLAYING);
        ProximityRouter.INSTANCE.switchOutput();
        // 下载器接管播放时不直接启动播放器
        if (downloader != null &&
                downloader.isCurrentUrl(source.url) &&
                downloader.retryDownload()) {
            return;
        }
        mediaPlayer.start();
    }

    /**
     * Removing pending progress messages first keeps a single polling chain, even when play() is
     * called repeatedly.
     */
    private void startProgressTimer() {
        sendWhat(0);
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    /**
     * 初始化本地播放
     */
    @Override
    public String prepareFromPath(String pathOrUrl, boolean autoStart) {
        try {
            // MediaPlayer accepts setDataSource only in its idle state, so the reset must come
            // first.
            reset2();
            this.autoPlay = autoStart;
            this.source.setPath(pathOrUrl);
            this.mediaPlayer.setDataSource(pathOrUrl);
            this.mediaPlayer.prepareAsync();
            // A remote path is still streamed by MediaPlayer itself; the only difference is the
            // warning and event code 6.
            if (pathOrUrl.startsWith("http")) {
                ILogger.getLogger("media").warn("play remote source should call startPlay(String, FileDownloadModel) instead");
                sendMessage(5, 6);
            }
            createSession();
            return this.sessionId;
        } catch (IOException e) {
            if (currentListener != null) {
                currentListener.onEvent(3);
            }
            ILogger.getLogger("media").warn("prepare failed", e);
            return null;
        }
    }

    @Override
    public String prepareFromAsset(AssetFileDescriptor afd, boolean autoStart) {
        try {
            reset2();
            this.autoPlay = autoStart;
            this.source.setAssetFd(afd);
            // The descriptor stays open for playback; releaseCore closes the one recorded in
            // source.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            sendMessage(5, 6);
            createSession();
            return this.sessionId;
        } catch (IOException e) {
            if (this.currentListener != null) {
                this.currentListener.onEvent(3);
            }
            ILogger.getLogger("media").warn("prepare failed", e);
            return null;
        }
    }

    /**
     * 初始化本地播放
     */
    @Override
    public String prepareFromDescriptor(FileDescriptor fd, boolean autoPlay) {
        try {
            reset2();
            this.autoPlay = autoPlay;
            this.source.setFileDescriptor(fd);
            this.mediaPlayer.setDataSource(fd);
            this.mediaPlayer.prepareAsync();
            sendMessage(5, 6);
            createSession();
            return this.sessionId;
        } catch (IOException e) {
            if (this.currentListener != null) {
                this.currentListener.onEvent(3);
            }
            ILogger.getLogger("media").warn("prepare failed", e);
            return null;
        }
    }

    /**
     * Status becomes INITIALIZED with no source prepared, so play() in this state only reports
     * event code 6.
     */
    public void reset2() {
        handler.removeMessages(MSG_PROGRESS);
        mediaPlayer.reset();
        setStatus(PlayStatus.STATUS_INITIALIZED);
    }

    /**
     * 从指定位置播放
     *
     * @param offset 起始位置(单位:ms)
     */
    public void resume(int offset) {
        // Blocking stop and prepare, then seek and start; a negative offset means the current
        // position, and CompletionListener passes the early-stop position.
        try {
            getCore().stop();
            getCore().prepare();
            int target = offset < 0 ? mediaPlayer.getCurrentPosition() : offset;
            getCore().seekTo(target);
            getCore().start();

            setStatus(PlayStatus.STATUS_PLAYING);
            handler.sendEmptyMessage(MSG_PROGRESS);

        }
        catch (IOException e) {
            ILogger.getLogger("test").warn("resume from complete error", e);
        }
    }

    /**
     * True only for asset sources, which lets play() skip the Restricted check for them.
     */
    private boolean isSourceSet() {
        return source.hasAssetFd();
    }

    @Override
    public String play() {
        // Unless the source is an asset, an open Restricted activity makes play() report event
        // code 4 and return without touching the player.
        if (!isSourceSet() && ActivityHelper.isActivityOpen(Restricted.class)) {
            if (currentListener != null) {
                currentListener.onEvent(4);
            }
            return this.sessionId;
        }
        // Set before the switch so a preparation started below calls play() again once
        // PreparedListener marks PREPARED.
        autoPlay = true;
        switch (getStatus()) {
            case STATUS_STOPPED: {
                try {
                    // From STOPPED the player must be prepared again before start;
                    // PreparedListener then calls play(), which reaches startPlaying through the
                    // PREPARED case.
                    mediaPlayer.prepareAsync();
                    break;
                }
                catch (IllegalStateException e) {
                    ILogger.getLogger("media").warn("start play failed", e);
                    // If prepareAsync is rejected, the source is rebuilt in the order path, asset,
                    // descriptor, url; only the url branch falls through to event code 6.
                    if (source.hasPath()) {
                        return prepareFromPath(source.path, true);
                    }
                    else if (source.hasAssetFd()) {
                        return prepareFromAsset(source.assetFd, true);
                    }
                    else if (source.hasFileDescriptor()) {
                        return prepareFromDescriptor(source.fileDescriptor, true);
                    }
                    else if (source.hasUrl()) {
                        if (downloader != null) {
                            downloader.play(downloader.currentUrl, downloader.currentModel);
                        }
                    }
                    sendMessage(5, 6);
                    break;
                }
            }
            // Preparation is still pending; autoPlay is already true, so onPrepared will start
            // playback.
            case STATUS_INITIALIZED: {
                sendMessage(5, 6);
                break;
            }
            // Loading is driven by the downloader, so play() restarts it with its current url and
            // model.
            case STATUS_LOADING_FAILED:
            case STATUS_LOADING_COMPLETE: {
                if (downloader != null) {
                    downloader.play(downloader.currentUrl, downloader.currentModel);
                }
                break;
            }
            // These states can start directly, which also begins progress polling.
            case STATUS_PREPARED:
            case STATUS_PAUSED:
            case STATUS_COMPLETED: {
                startPlaying();
                startProgressTimer();
                break;
            }
            case STATUS_PLAYING: {
                break;
            }
            // Any other status posts message 5 with no obj, which handleMessage turns into event
            // code 3.
            default: {
                sendWhat(5);
                break;
            }
        }
        return this.sessionId;
    }

    @Override
    public String prepareFromFile(File file) {
        // Always prepares with autoStart true, after the same Restricted check as play().
        if (ActivityHelper.isActivityOpen(Restricted.class)) {
            if (currentListener != null) {
                currentListener.onEvent(4);
            }
            return this.sessionId;
        }
        return prepareFromPath(file.getAbsolutePath(), true);
    }

    @Override
    public String resolveSource(String source) {
        if (ActivityHelper.isActivityOpen(Restricted.class)) {
            if (currentListener != null) {
                currentListener.onEvent(4);
            }
            return this.sessionId;
        }
        return prepareFromPath(source, true);
    }

    /**
     * No data source is set on MediaPlayer here; the downloader takes over, and setUrl leaves any
     * earlier path or descriptor fields in place.
     */
    public String playDownload(String httpUrl, DownloadModel2 downloadModel) {
        if (ActivityHelper.isActivityOpen(Restricted.class)) {
            if (currentListener != null) {
                currentListener.onEvent(4);
            }
            return this.sessionId;
        }
        reset2();
        this.autoPlay = true;
        source.setUrl(httpUrl);
        sendMessage(5, 6);
        createSession();
        ensureDownloader();
        downloader.play(httpUrl, downloadModel);
        return this.sessionId;
    }

    @Override
    public void stop2() {
        // Cleared first so a preparation still in flight will not start playback.
        autoPlay = false;
        handler.removeMessages(MSG_PROGRESS);
        PlayStatus current = getStatus();
        // Stopping is allowed only from these four states; in any other state the call is logged
        // and has no effect.
        if (current == PlayStatus.STATUS_PREPARED || current == PlayStatus.STATUS_PLAYING ||
                current == PlayStatus.STATUS_PAUSED || current == PlayStatus.STATUS_COMPLETED) {
            setStatus(PlayStatus.STATUS_STOPPED);
            mediaPlayer.stop();
            sendWhat(3);
        }
        else {
            ILogger.getLogger("media").warn("stop error,current status-->" + current.name());
        }
    }


    @Override
    public void pause() {
        // Delegates with autoResume false, so a later finished preparation will not restart
        // playback.
        pause(false);
    }

    @Override
    public void seekTo2(int ms) {
        PlayStatus current = getStatus();
        // Same four states as stop2; in any other state the call is logged and no seek happens.
        if (current == PlayStatus.STATUS_PREPARED || current == PlayStatus.STATUS_PLAYING ||
                current == PlayStatus.STATUS_PAUSED || current == PlayStatus.STATUS_COMPLETED) {
            mediaPlayer.seekTo(ms);
        }
        else {
            ILogger.getLogger("media").warn("seek error,current status-->" + current.name());
        }
    }


    @Override
    public void resume() {
        // play() restarts playback from PAUSED via startPlaying.
        play();
    }

    public void pause(boolean autoResume) {
        // Stored even when not playing, and progress polling stops in every case.
        this.autoPlay = autoResume;
        handler.removeMessages(MSG_PROGRESS);
        if (getStatus() == PlayStatus.STATUS_PLAYING) {
            setStatus(PlayStatus.STATUS_PAUSED);
            sendWhat(2);
            mediaPlayer.pause();
        }
        else {
            ILogger.getLogger("media").warn("pause error,not play now");
        }
    }

    @Override
    protected void releaseCore() {
        // The singleton is cleared under LOCK so getInstance() builds a fresh instance. The asset
        // descriptor given to prepareFromAsset() is closed here, and mediaPlayer is null
        // afterwards.
        synchronized (LOCK) {
            instance = null;
            setStatus(PlayStatus.STATUS_RELEASED);
            mediaPlayer.release();
            try {
                if (source.hasAssetFd()) {
                    source.assetFd.close();
                }
            }
            catch (IOException e) {
                ILogger.getLogger("media").error("release failed", e);
            }
            // After this, any call that touches mediaPlayer throws NullPointerException; use
            // getInstance() to get a new manager.
            mediaPlayer = null;
            ProximityRouter.INSTANCE.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        // Based on the tracked status, not on MediaPlayer.isPlaying().
        return getStatus() == PlayStatus.STATUS_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean isSupported(AudioType type) {
        // Only MP3 and AAC files are accepted.
        return type == AudioType.FILE_MP3 || type == AudioType.FILE_AAC;
    }

    @Override
    public boolean allowNearRoute() {
        // With the sensor disabled, near and far routes are refused; otherwise they are allowed
        // only while playing. allowHeadsetRoute ignores the sensor flag.
        if (!this.sensorEnabled) {
            ILogger.getLogger("media").debug("disable sensor,ignore");
            return false;
        }

        return isPlaying();
    }

    @Override
    public boolean allowHeadsetRoute() {
        return isPlaying();
    }

    @Override
    public boolean allowFarRoute() {
        if (!this.sensorEnabled) {
            ILogger.getLogger("media").debug("disable sensor,ignore");
            return false;
        }
        return isPlaying();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Reports every key as handled until release; no action is taken on the key.
        return mediaPlayer != null;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener every message is dropped, which also ends the progress polling chain,
        // because only this case re-posts it.
        if (this.currentListener == null) {
            return;
        }
        switch (msg.what) {
            case MSG_PROGRESS: {
                // Example: current 3000 and duration 12000 give progress 0.25; this is
                // floating-point division, so a duration of 0 gives Infinity or NaN rather than an
                // exception.
                int current = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();

                if (MediaPlayerManager.this.downloader != null) {
                    // The downloader is told the position on every poll, whether or not playback
                    // is running.
                    MediaPlayerManager.this.downloader.onPlayProgress(source.url, current, duration);
                }

                if (MediaPlayerManager.this.isPlaying()) {
                    double progress = current * 1D / duration;
                    this.currentListener.onProgress(progress);
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, progressIntervalMs);
                }
                break;
            }
            // what 0 to 4 (start, complete, pause, stop, resume) map to onPlaying, onCompletion,
            // onStopped, onStopped and onPlaying. For 5, obj must be an Integer event code,
            // defaulting to 3. For 6, obj must be a Double progress.
            case 0: {
                this.currentListener.onPlaying();
                break;
            }
            case 1: {
                this.currentListener.onCompletion();
                break;
            }
            case 2: {
                this.currentListener.onStopped();
                break;
            }
            case 3: {
                this.currentListener.onStopped();
                break;
            }
            case 4: {
                this.currentListener.onPlaying();
                break;
            }
            case 5: {
                int code = 3;
                if (msg.obj != null) {
                    code = (int) msg.obj;
                }
                this.currentListener.onEvent(code);
                break;
            }
            case 6: {
                double progress = (double) msg.obj;
                this.currentListener.onProgress(progress);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Reports event code 3 and returns MediaPlayer to idle without changing the tracked
        // status; returning false makes MediaPlayer also call the completion listener.
        ILogger.getLogger("media").error(String.format(Locale.getDefault(), "play error,code-->%d\t extra-->%d", what, extra));
        sendMessage(5, 3);
        mediaPlayer.reset();
        return false;
    }

    /**
     * Callbacks are delivered later through handleMessage, not inline, in the order they were
     * posted.
     */
    public void sendMessage(int what, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }


    public void sendWhat(int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Setting a path, an asset or a descriptor clears the other two, so at most one local source
     * is recorded; url is kept separately and is not cleared by them.
     */
    private class PlaybackSource {

        private String url;

        private String path;

        private AssetFileDescriptor assetFd;

        private FileDescriptor fileDescriptor;

        private boolean hasUrl() {
            return url != null;
        }

        private boolean hasPath() {
            return path != null;
        }

        private boolean hasAssetFd() {
            return assetFd != null;
        }

        private boolean hasFileDescriptor() {
            return fileDescriptor != null;
        }

        private void setUrl(String url) {
            this.url = url;
        }

        private void setPath(String path) {
            this.path = path;
            this.assetFd = null;
            this.fileDescriptor = null;
        }

        private void setAssetFd(AssetFileDescriptor assetFd) {
            this.assetFd = assetFd;
            this.path = null;
            this.fileDescriptor = null;
        }

        private void setFileDescriptor(FileDescriptor fileDescriptor) {
            this.fileDescriptor = fileDescriptor;
            this.assetFd = null;
            this.path = null;
        }
    }

}
