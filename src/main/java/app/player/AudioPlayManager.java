/*
 * Front end to the player from PlayerFactory for one audio type. It registers itself as that
 * player's owner token and listener, then fans every player callback out to its own listener list.
 * Playback requests arrive as local files, paths or URLs. URLs are served from DiskCache when
 * cached; otherwise they are downloaded through PlayerDownloadCallback, which copies the result to
 * cachePath and prepares it. Since other owners can take over the player's listener, play entry
 * points first call refreshIfChanged to reclaim it. playFile, replay and playUrl also pass through
 * a 300 ms debounce. release must be called when done so the player can drop this token.
 */
package app.player;

import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.DiskCache;
import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.ToastUtils;
import com.melrovo.peace.R;
import com.dalvatra.lib.util.media.AudioType;

import http.callback.FileCallback;
import app.player.listener.PlayerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayManager implements PlayerListener {

    /**
     * Minimum gap, in elapsedRealtime milliseconds, between accepted playFile, replay and playUrl
     * calls.
     */
    private final int DEBOUNCE_MS = 300;

    /**
     * One target file per manager, so every download for this manager overwrites it.
     */
    String cachePath;

    AudioType audioType;

    private FileCallback downloader;

    /**
     * Guarded by its own monitor. The download callback iterates it under the same lock.
     */
    final List<PlayerListener> listeners = new ArrayList<>();

    AbstractPlayer player;

    private long lastActionTime;

    private String currentSource;

    private final boolean sensorEnabled;

    public AudioPlayManager(boolean sensorEnabled, AudioType audioType) {
        this.sensorEnabled = sensorEnabled;
        this.audioType = audioType;
        // The three parts are joined with no separator, so the file sits inside the voices
        // directory only when that path ends with a separator.
        this.cachePath = String.format("%s%s%s", PathUtils.getFilesDirPath("voices"),
            "audio_play_source", audioType.getExtension());
        player = PlayerFactory.createPlayer(audioType);
        // The manager is both token and listener. Registering displaces whatever listener the
        // player had; that listener gets onEvent(8) and is stacked.
        player.addReference(this, this);
        player.setSensorEnabled(sensorEnabled);
    }

    public void addListener(PlayerListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(PlayerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void refreshListener() {
        ILogger.getLogger("media").info("refresh listener");
        // halt is false, so the listener currently installed is replaced without notification and
        // is not stacked for later restore.
        player.setListener(this, false);
        player.setSensorEnabled(sensorEnabled);
    }

    /**
     * when play view is hided or detached,invoke this method to release resource
     */
    public void release() {
        ILogger.getLogger("media").warn("destroy-->" + this);
        if (player != null) {
            // Dropping this token also pops the player's listener stack. With player nulled, the
            // null checks in the control methods skip the player from then on.
            player.removeReference(this);
            player = null;
        }
        synchronized (listeners) {
            listeners.clear();
        }
        if (downloader != null) {
            // The downloader is cancelled and dropped. Its callback also checks player for null
            // before preparing.
            downloader.cancel();
            downloader = null;
        }
    }

    public String getSessionId() {
        if (player != null) {
            return player.getSessionId();
        } else {
            // Returns an empty string, not null, once released.
            return "";
        }
    }

    public boolean isSameSession(String sessionId) {
        if (player != null) {
            return player.isSameSession(sessionId);
        } else {
            return false;
        }
    }

    /**
     * @param cacheFilePath cache file path
     * @param audioType file format
     */
    public void playFile(String cacheFilePath, AudioType audioType) {
        // The listener is reclaimed before the debounce check, so even a rejected call leaves this
        // manager listening.
        refreshIfChanged();
        if (isDebounced()) {
            return;
        }
        // Current playback is stopped before the new file is prepared. playFile does not update
        // currentSource.
        stopIfPlaying();
        File localFile = new File(cacheFilePath);
        playFileOfType(localFile, audioType);
    }

    public void playPath(String path, boolean autoPlay) {
        // Not debounced, and it records path as currentSource before preparing.
        refreshIfChanged();
        stopIfPlaying();
        currentSource = path;
        if (player != null) {
            player.prepareFromPath(path, autoPlay);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop2();
        }
    }

    public void continuePlayback() {
        if (player != null) {
            player.resume();
        }
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo2(position);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * replay
     */
    public void replay() {
        // Plays the current source again after stopping it, debounced like playFile.
        refreshIfChanged();
        if (isDebounced()) {
            return;
        }
        stopIfPlaying();
        if (player != null) {
            player.play();
        }
    }

    public void resume() {
        refreshIfChanged();
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Cancels any download but keeps the downloader reference and the player registration, unlike
     * release.
     */
    public void stopAll() {
        if (player != null) {
            player.stop2();
        }
        if (downloader != null) {
            downloader.cancel();
        }
    }

    public void refreshIfChanged() {
        if (player == null) {
            return;
        }
        // Reclaims the player whenever its current listener is null or is not this manager, for
        // example after another owner registered or a pop restored a different listener.
        if (player.getListener() == null || hashCode() != player.getListener().hashCode()
            || !this.equals(player.getListener())) {
            refreshListener();
        }
    }

    private boolean isDebounced() {
        // Example: lastActionTime is 1000 and now is 1200, so 200 is not above 300 and the call is
        // debounced. At 1400 the gap is 400, so the call is accepted and lastActionTime becomes
        // 1400. lastActionTime starts at 0, so the first call passes unless elapsedRealtime is 300
        // or less.
        if (SystemClock.elapsedRealtime() - lastActionTime > DEBOUNCE_MS) {
            lastActionTime = SystemClock.elapsedRealtime();
            return false;
        }
        return true;
    }

    /**
     * @param audioUrl audio file url,if file not exists locally,system will try to download it
     */
    public boolean playUrl(String audioUrl) {
        refreshIfChanged();
        if (isDebounced()) {
            return false;
        }
        stopIfPlaying();
        // currentSource is set before the download starts, so getCurrentSource reports the URL
        // while it loads and after a failure.
        currentSource = audioUrl;
        downloadAndPlay(audioUrl);
        return true;
    }

    private void downloadAndPlay(String url) {
        // Only one download runs per manager, because a pending one is cancelled before a new
        // request starts.
        if (downloader != null) {
            downloader.cancel();
        }
        // A null or empty URL reports onEvent(0) to listeners instead of playing.
        if (TextUtils.isEmpty(url)) {
            synchronized (listeners) {
                for (PlayerListener playerListener : listeners) {
                    playerListener.onEvent(0);
                }
            }
            return;
        }
        // A cache hit is prepared straight from DiskCache, checked against the manager's own
        // audioType. A miss downloads and leaves preparation to PlayerDownloadCallback.onSuccess.
        File localFile = DiskCache.getDefaultInstance().getFile(url);
        if (!FileUtils.isFileExists(localFile)) {
            downloader = new FileCallback(url, new PlayerDownloadCallback(this));
            downloader.startDownload();
        } else {
            if (player.isSupported(audioType)) {
                player.prepareFromFile(localFile);
            } else {
                rejectUnsupported(localFile, audioType);
            }
        }
    }

    /**
     * @param localFile local cache file
     * @param audioType file format
     */
    private void playFileOfType(File localFile, AudioType audioType) {
        if (FileUtils.isFileExists(localFile)) {
            if (player.isSupported(audioType)) {
                playLocalFile(localFile);
            } else {
                rejectUnsupported(localFile, audioType);
            }
        } else {
            // A missing local file reports onEvent(0), the same status as an empty URL.
            synchronized (listeners) {
                for (PlayerListener playerListener : listeners) {
                    playerListener.onEvent(0);
                }
            }
        }
    }

    /**
     * Always throws UnsupportedOperationException. The exception reaches whoever called the play
     * method or, on the download path, the callback's onSuccess.
     */
    final void rejectUnsupported(File file, AudioType audioType) {
        throw new UnsupportedOperationException(
            "unsupported file type: " + audioType.name());
    }

    private void playLocalFile(File localFile) {
        if (player != null) {
            player.prepareFromFile(localFile);
        }
    }

    private void stopIfPlaying() {
        if (player != null && player.isPlaying()) {
            player.stop2();
        }
    }

    public void setCurrentSource(String currentUrl) {
        this.currentSource = currentUrl;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public AbstractPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    //  proxy Listener responses

    @Override
    public void onPlaying() {
        ILogger.getLogger("media").info("audio play start");
        // Each callback runs under the listeners monitor. A listener that adds or removes
        // listeners from inside a callback on the same thread gets a
        // ConcurrentModificationException from the ArrayList iterator.
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onPlaying();
            }
        }
    }

    @Override
    public void onPrepared() {
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onPrepared();
            }
        }
    }

    @Override
    public void onStopped() {
        ILogger.getLogger("media").info("audio play stop");
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onStopped();
            }
        }
    }

    @Override
    public void onCompletion() {
        ILogger.getLogger("media").info("audio play finish");
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onCompletion();
            }
        }
    }

    @Override
    public void onSeekComplete() {
        ILogger.getLogger("media").info("audio play tick");
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onSeekComplete();
            }
        }
    }

    @Override
    public void onProgress(double percent) {
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                playerListener.onProgress(percent);
            }
        }
    }

    @Override
    public boolean onEvent(int status, Object... args) {
        ILogger.getLogger("media").info("audio play status-->" + status);
        // Status 4 also shows a toast before being forwarded.
        if (status == 4) {
            ToastUtils.showShortRes(R.string.cant_play_in_game);
        }
        synchronized (listeners) {
            for (PlayerListener playerListener : listeners) {
                // Only the status is forwarded; args from the player are dropped and listeners
                // receive an empty array. The method returns false for every status.
                playerListener.onEvent(status, new Object[0]);
            }
        }
        return false;
    }
}
