/*
 * Passes each message to a callback held only through a weak reference, so pending messages do not
 * keep the callback alive. Once the callback has been collected, messages are logged and dropped.
 * sendUniqueDelayed clears any pending messages with the same what code before it schedules a new
 * one.
 */
package com.dalvatra.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.handler.HandlerCallback;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    private WeakReference<HandlerCallback> callbackRef;

    public WeakCallbackHandler(HandlerCallback callback) {
        // The no-looper constructor binds to the calling thread's looper, which must exist.
        super();
        this.callbackRef = new WeakReference<>(callback);
    }

    public WeakCallbackHandler(Looper looper, HandlerCallback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = callbackRef.get();
        if (callback == null) {
            // A message that arrives after the callback is gone is only logged and never retried.
            ILogger.getLogger(4).warn("handler callback is null");
        } else {
            callback.handleMessage(msg);
        }
    }

    public void sendUniqueDelayed(int what, long delayMillis) {
        // The check only decides whether to log, since removeMessages does nothing when no message
        // is pending.
        if (hasMessages(what)) {
            removeMessages(what);
            ILogger.getLogger(3).warn("移除旧的消息");
        }
        // Restarts the delay: calling again 100 ms into a 500 ms delay moves delivery to 600 ms
        // after the first call.
        sendEmptyMessageDelayed(what, delayMillis);
    }
}
