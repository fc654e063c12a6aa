/*
 * Base for an audio recorder shared by several owners, with the same token counting and listener
 * stack as the player base. The core is released when the last token is removed. A displaced
 * listener is told through onError(4) and a restored one through onError(5). handleMessage turns
 * each MSG_* code it receives through the WeakCallbackHandler into one callback on the current
 * listener. Subclasses create the AudioConfig, set output path, duration, bitrate and sample rate,
 * and drive start, pause and stop.
 */
package app.player;

import android.content.Context;
import android.os.Message;

import app.player.config.AudioConfig;
import app.player.status.RecordStatus;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;
import com.dalvatra.lib.util.media.AudioType;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public abstract class AbstractRecorder implements Runnable, HandlerCallback {

    public static String DEFAULT_RECORD_KEY =AudioConfig.defaultDirectory;

    public static String DEFAULT_RECORD_NAME = AudioConfig.defaultFilePathRecord;

    /**
     * Codes read by handleMessage from msg.what. arg1 carries the value for MSG_ERROR, which goes
     * to onVolume, and for MSG_STATUS, which goes to onError.
     */
    protected static final int MSG_START = 0;

    protected static final int MSG_TICK = 1;

    protected static final int MSG_ERROR = 2;

    protected static final int MSG_FINISH = 3;

    protected static final int MSG_STATUS = 4;

    protected static final int MSG_RESET = 5;

    /**
     * listener in stack,when a new listener added to recorder,and the old one
     * will be pushed into stack and be poped again if the new recorder removed
     */
    private Stack<RecordListener> listenerStack;

    /**
     * current recorder provide callback
     */
    protected RecordListener listener;

    /**
     * meta data of recorded file
     */
    protected AudioConfig configuration;

    /**
     * record file handler callback object
     */
    protected WeakCallbackHandler handler;

    /**
     * reference tokens bound to this recorder
     */
    private Set<Object> tokens;

    /**
     * Created lazily by addSupportedClass and cleared, not dropped, by reset. It stays null until
     * the first add.
     */
    protected Set<Class<?>> supportedClasses;

    protected AudioProcessor interpolator;

    /**
     * Written under lock by setStatus; getStatus reads it without taking the lock.
     */
    protected RecordStatus status;

    protected Context context;

    protected AudioType audioType;

    /**
     * must be lock when operating listener field
     */
    protected final Object lock = new Object();

    /**
     * Passed as the second argument of onFileRecorded on every MSG_TICK.
     */
    protected long startTime;

    protected AbstractRecorder(Context context) {
        this.context = context;
        handler = new WeakCallbackHandler(this);
        tokens = new HashSet<>();
        listenerStack = new Stack<>();
        // createConfiguration is called from this constructor, so a subclass implementation runs
        // before the subclass's own field initializers and must not depend on them.
        configuration = createConfiguration();
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener, every message is dropped, including MSG_START's status check and its
        // warning.
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case MSG_START:
                //在这里判断是否是在录音
                if (getStatus() == RecordStatus.STATUS_RECORDING) {
                    if (listener != null) {
                        listener.onReset();
                    }
                } else {
                    ILogger.getLogger("media").warn(
                        "current is not audio record,abort start operation");
                    if (listener != null) {
                        listener.onError(1);
                    }
                }
                break;
            case MSG_TICK:
                if (listener != null) {
                    // The path is read from the current configuration at delivery time, so a
                    // setConfiguration between posting and handling changes the reported path.
                    listener.onFileRecorded(configuration.getAudioParams().getRecordFilePath(), startTime);
                }
                break;
            case MSG_ERROR:
                if (listener != null) {
                    listener.onVolume(msg.arg1);
                }
                break;
            case MSG_FINISH:
                if (listener != null) {
                    listener.onStart2();
                }
                break;
            case MSG_STATUS:
                if (listener != null) {
                    listener.onError(msg.arg1);
                }
                break;
            case MSG_RESET:
                if (listener != null) {
                    listener.onPause2();
                }
                break;
            default:
                break;
        }
    }

    //------------------------------Configurations---------------------------

    public AudioConfig getConfiguration() {
        return configuration;
    }

    public void setConfiguration(AudioConfig configuration) {
        this.configuration = configuration;
    }

    public void addSupportedClass(Class<?> cls) {
        if (supportedClasses == null) {
            supportedClasses = new HashSet<>();
        }
        supportedClasses.add(cls);
    }

    public RecordStatus getStatus() {
        return status;
    }

    public void setStatus(RecordStatus status) {
        synchronized (lock) {
            this.status = status;
        }
    }

    public void setListener(RecordListener listener) {
        setListener(listener, true);
    }

    public void setListener(RecordListener listener, boolean halt) {
        // Only a non-null current listener is notified and stacked, so the stack never holds null.
        if (this.listener != null && halt) {
            this.listener.onError(4);
            listenerStack.push(this.listener);
        }
        this.listener = listener;
    }

    private void popListener() {
        if (listenerStack.isEmpty()) {
            return;
        }
        this.listener = listenerStack.pop();
        if (this.listener != null) {
            this.listener.onError(5);
        }
    }

    public AudioType getAudioType() {
        return audioType;
    }

    /**
     * bind return object with this record handler
     *
     * @param token marker object
     */
    public void addReference(Object token) {
        // Unlike the player, registering a token here does not install a listener, so setListener
        // must be called separately.
        synchronized (lock) {
            ILogger.getLogger("media").debug("a new reference is registered-->" + token);
            tokens.add(token);
        }
    }

    /**
     * removes a reference
     *
     * @param token the marker object
     */
    public void removeReference(Object token) {
        synchronized (lock) {
            ILogger.getLogger("media").debug("remove reference-->" + token);
            tokens.remove(token);
            // Pops one listener per removal, regardless of which token was removed.
            popListener();
            if (tokens.isEmpty()) {
                ILogger.getLogger("media").debug("all reference was removed,release record core");
                // reset drops all stacked listeners and clears supportedClasses before
                // releaseCore, all while lock is still held.
                reset();
                releaseCore();
            }
        }
    }

    private void reset() {
        listenerStack.clear();
        listener = null;
        if (supportedClasses != null) {
            supportedClasses.clear();
        }
    }

    /**
     * manually set the interpolator object
     *
     * @param interpolator instance that implements interpolator interface
     */
    public void setInterpolator(AudioProcessor interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * @return audio configurtin reference
     */
    abstract AudioConfig createConfiguration();

    public abstract void setOutputPath(String filePath);

    public abstract void setMaxDuration(int maxDuration);

    public abstract void setBitrate(int bitrate);

    public abstract void setSampleRate(int rate);

    public abstract void startRecording();

    public abstract void startRecordingTo(String filePath, AudioType audioType);

    public abstract void stopRecording();

    public abstract void pauseRecording();

    public abstract boolean isRecording();

    protected abstract void releaseCore();

}
