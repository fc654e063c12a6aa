/*
 * Worker thread that creates the RTC engine inside run and then loops on its own Looper. Callers
 * start the thread and wait in waitForReady until run has built the handler and the engine. After
 * that, joinChannel, leaveChannel and exit may be called from any thread. Each of them reposts
 * itself as a message, so the engine is only used on this thread. ChannelInfo and EventDispatcher
 * are created along with the thread and handed out through getters, and the dispatcher serves as
 * the engine's event handler.
 */
package base.lib.core.audiolive.media.engine.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.PropertyConfig;

import d.h.a.audiolive.AudioLiveConstants;

import io.agora.rtc.RtcEngine;

/**
 * Thread that owns the RTC engine. The engine is created when the thread starts, and join, leave
 * and exit requested from other threads are queued to run on it in order.
 */
public class AudioEngineThread extends Thread {

    /**
     * Message codes for EngineHandler; each one maps back to the public method of the same name.
     */
    private static final int ACTION_JOIN_CHANNEL = 1;
    private static final int ACTION_LEAVE_CHANNEL = 2;
    private static final int ACTION_EXIT = 3;

    private final Context context;
    private final ChannelInfo channelInfo = new ChannelInfo();
    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private RtcEngine rtcEngine;
    private Handler handler;
    /**
     * Guarded by this object's monitor. It is set only once, after createEngine returns, and never
     * reset.
     */
    private boolean ready;

    public AudioEngineThread(Context context) {
        super("AudioEngineThread");
        this.context = context;
    }

    @Override
    public void run() {
        // The Looper must exist before the handler is created, because a Handler binds to the
        // current thread's Looper.
        Looper.prepare();
        handler = new EngineHandler(this);
        createEngine();
        // ready is set and waiters are woken only after the handler and engine fields are
        // assigned, so a caller leaving waitForReady sees both.
        synchronized (this) {
            ready = true;
            notifyAll();
        }
        // Blocks here, handling queued requests, until exit quits the Looper. The log line then
        // marks the end of the thread.
        Looper.loop();
        ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("engine thread finished");
    }

    /**
     * The App ID comes from the agora.appId key in config.properties.
     */
    private void createEngine() {
        String appId = PropertyConfig.getDefault().getString("agora.appId");
        try {
            // A failure is logged and leaves rtcEngine null.
            rtcEngine = RtcEngine.create(context, appId, eventDispatcher);
        } catch (Exception e) {
            ILogger.getLogger(AudioLiveConstants.LOG_TAG).error("create rtc engine failed", e);
        }
    }

    /**
     * Blocks until run has created the engine.
     */
    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait();
            } catch (InterruptedException e) {
                ILogger.getLogger(AudioLiveConstants.LOG_TAG).warn("wait for engine thread interrupted", e);
                return;
            }
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void joinChannel(String key, String channel, int uid) {
        if (Thread.currentThread() != this) {
            // uid is boxed into the array with key and channel. EngineHandler unboxes it and calls
            // this method again on this thread.
            handler.obtainMessage(ACTION_JOIN_CHANNEL, new Object[]{key, channel, uid}).sendToTarget();
            return;
        }
        ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("join channel: " + channel + " uid: " + uid);
        rtcEngine.joinChannel(key, channel, "", uid);
    }

    /**
     * channel only names the channel being left in the log; the engine leaves the current one.
     */
    public void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            handler.obtainMessage(ACTION_LEAVE_CHANNEL, channel).sendToTarget();
            return;
        }
        ILogger.getLogger(AudioLiveConstants.LOG_TAG).info("leave channel: " + channel);
        rtcEngine.leaveChannel();
    }

    /**
     * Destroys the engine and ends the thread once the requests queued before it have run.
     */
    public void exit() {
        if (Thread.currentThread() != this) {
            handler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        // RtcEngine.destroy is static and releases the engine; the field is cleared after it.
        RtcEngine.destroy();
        rtcEngine = null;
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // quit ends Looper.loop in run without handling any messages still queued behind this
            // one.
            looper.quit();
        }
    }

    private static class EngineHandler extends Handler {
        private final AudioEngineThread thread;

        EngineHandler(AudioEngineThread thread) {
            this.thread = thread;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_JOIN_CHANNEL:
                    Object[] args = (Object[]) msg.obj;
                    // Each case calls the public method again, now on this thread, so its thread
                    // check falls through to the engine call.
                    thread.joinChannel((String) args[0], (String) args[1], (Integer) args[2]);
                    break;
                case ACTION_LEAVE_CHANNEL:
                    thread.leaveChannel((String) msg.obj);
                    break;
                case ACTION_EXIT:
                    thread.exit();
                    break;
                default:
                    break;
            }
        }
    }
}
