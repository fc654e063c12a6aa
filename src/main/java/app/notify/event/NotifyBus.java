/*
 * Hands NotifyEvents to registered ResultCallback listeners on the main thread. post() may be
 * called from any thread: it wraps the event in a Message for a handler bound to the main looper,
 * and handleMessage unwraps it and calls each listener. One lock object guards both singleton
 * creation and the listener set.
 */
package app.notify.event;

import android.content.Context;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.interfaces.ResultCallback;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import java.util.HashSet;
import java.util.Set;

public class NotifyBus implements HandlerCallback {

    private static volatile NotifyBus instance;

    /**
     * Message code that marks a bus event; handleMessage ignores any other code.
     */
    private static final int msgNotify = 100;

    private WeakCallbackHandler handler;

    /**
     * Util Tag
     */
    private static String tag = "";


    /**
     * 锁对象
     */
    private static final Object lock = new Object();

    /**
     * A HashSet, so registering the same callback twice still delivers once, in no set order.
     */
    private Set<ResultCallback> listeners = new HashSet<>();

    private NotifyBus() {
        tag = getClass().getSimpleName();
        init(Utils.getApp().getApplicationContext());
    }

    public void init(Context context) {
        handler = new WeakCallbackHandler(context.getApplicationContext().getMainLooper(), this);
    }

    public static void post(NotifyEvent notify) {
        Message message = getInstance().handler.obtainMessage(msgNotify);
        message.obj = notify;
        getInstance().handler.sendMessage(message);
    }

    public static NotifyBus getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotifyBus();
                }
            }
        }
        return instance;
    }

    public void register(ResultCallback notify) {
        synchronized (lock) {
            listeners.add(notify);
        }
    }

    public void unregister(ResultCallback notify) {
        synchronized (lock) {
            listeners.remove(notify);
        }
    }

    /**
     * Listeners run while the lock is held, so register and unregister on other threads wait until
     * dispatch ends.
     */
    private void dispatch(NotifyEvent baseNotify) {
        synchronized (lock) {
            for (ResultCallback notify : listeners) {
                notify.onResult(baseNotify);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == msgNotify)
            dispatch(((NotifyEvent) msg.obj));
    }
}
