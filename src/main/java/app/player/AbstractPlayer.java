/*
 * Base for an audio player that several owners hold at once: each owner registers a token with
 * addReference, and the core is released only when removeReference drops the last token. Listeners
 * form a stack. A newly registered listener displaces the current one, which gets onEvent(8) and
 * is pushed. Removing a reference pops the top one back and sends it onEvent(9). Subclasses supply
 * the playback controls and preparation from asset, file, descriptor or path, plus the
 * RouteListener and handler callbacks. A random session id lets callers tell one playback session
 * from the next.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import androidx.annotation.Nullable;

import app.player.config.AudioConfig;
import app.player.listener.PlayerListener;
import app.player.status.PlayStatus;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.CommonUtils;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;
import com.dalvatra.lib.util.media.AudioType;

import java.io.File;
import java.io.FileDescriptor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public abstract class AbstractPlayer<T> implements ProximityRouter.RouteListener, HandlerCallback {

    public static String DEFAULT_SOURCE_KEY = AudioConfig.defaultFilePathPlay;

    static final int STATE_IDLE = 0;

    static final int STATE_PREPARING = 1;

    static final int STATE_PLAYING = 2;

    static final int STATE_PAUSED = 3;

    static final int STATE_STOPPED = 4;

    static final int STATE_COMPLETED = 5;

    static final int STATE_ERROR = 6;

    /**
     * Read and written only through the synchronized getStatus and setStatus, which lock on this
     * instance, not on LOCK.
     */
    private PlayStatus playStatus;

    /**
     * Owners currently holding the player. It is a HashSet, so registering the same token twice
     * counts once and a single removal frees it.
     */
    private Set<Object> tokens;

    private Stack<PlayerListener> listenerStack;

    private Map<Object, PlayerListener> listenerMap;

    PlayerListener currentListener;

    private Context context;

    boolean sensorEnabled;

    /**
     * Static, so one monitor guards the token sets of every player instance.
     */
    final static Object LOCK = new Object();

    WeakCallbackHandler handler;

    //当前进行的会话标识
    String sessionId;

    public AbstractPlayer(Context context) {
        this.context = context;
        handler = new WeakCallbackHandler(this);
        tokens = new HashSet<>();
        listenerStack = new Stack<>();
    }

    /**
     * Assigns a fresh random id. Until the first call, sessionId is null and isSameSession returns
     * false for every argument.
     */
    protected void createSession() {
        sessionId = CommonUtils.randomUuid();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Both ids must be non-null, so two nulls do not count as the same session.
     */
    public boolean isSameSession(String sessionId) {
        return this.sessionId != null && sessionId != null && this.sessionId.equals(sessionId);
    }

    public void addReference(Object token, @Nullable PlayerListener listener) {
        synchronized (LOCK) {
            ILogger.getLogger("media").debug("a new reference is registered-->" + token);
            tokens.add(token);
        }
        // Runs outside LOCK, after the token is recorded. A null listener still displaces and
        // pushes the current one.
        setListener(listener);
    }

    public void removeReference(Object token) {
        synchronized (LOCK) {
            ILogger.getLogger("media").debug("remove reference-->" + token);
            tokens.remove(token);
            // Pops the top listener on every removal, whichever token was removed, even if that
            // token was never registered.
            popListener();
            if (tokens.isEmpty()) {
                ILogger.getLogger("media").debug("all reference was removed,release play core");
                // The listener stack is cleared before releaseCore, and both run while LOCK is
                // held.
                reset();
                releaseCore();
            }
        }
    }

    protected void reset() {
        listenerStack.clear();
        currentListener = null;
    }

    private void setListener(PlayerListener listener) {
        setListener(listener, true);
    }

    /**
     * With halt false, the current listener is replaced without notification and not pushed, so a
     * later popListener cannot restore it.
     */
    public void setListener(PlayerListener listener, boolean halt) {
        if (this.currentListener != null && halt) {
            this.currentListener.onEvent(8);
            listenerStack.push(this.currentListener);
        }
        this.currentListener = listener;
    }

    private void popListener() {
        if (listenerStack.isEmpty()) {
            return;
        }
        this.currentListener = listenerStack.pop();
        if (this.currentListener != null) {
            this.currentListener.onEvent(9);
        }
    }

    /**
     * @param status 播放状态
     */
    public synchronized void setStatus(PlayStatus status) {
        this.playStatus = status;
    }

    //------------------------------播放控制交给子类处理---------------------------

    public abstract void seekTo2(int msec);

    public abstract boolean isPlaying();

    public abstract String play();

    public abstract void resume();

    public abstract void pause();

    public abstract void stop2();

    public abstract boolean isSupported(AudioType audioType);

    public abstract String prepareFromAsset(AssetFileDescriptor assetFileDescriptor,
        boolean autoPlay);

    public abstract String prepareFromFile(File file);

    public abstract boolean isPaused();

    public abstract String prepareFromDescriptor(FileDescriptor fd, boolean autoPlay);

    public abstract String prepareFromPath(String url, boolean autoPlay);

    public abstract T getCore();

    protected abstract void releaseCore();

    public abstract String resolveSource(String key);

    //------------------------------播放控制交给子类处理---------------------------

    /**
     * 线程安全访问播放状态
     *
     * @return 播放状态
     */
    public synchronized PlayStatus getStatus() {
        return playStatus;
    }

    public PlayerListener getListener() {
        return currentListener;
    }

    public void setSensorEnabled(boolean enableSensor) {
        this.sensorEnabled = enableSensor;
    }
}
