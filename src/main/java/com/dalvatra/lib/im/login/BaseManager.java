/*
 * Base lifecycle for singleton managers, where start and reset flip a shared started flag and call
 * the subclass hooks. start stores a non-null context and runs onStart, and a repeat call only
 * logs a warning. reset runs onReset only after a start, so the two calls must alternate. The
 * EventBus helpers check registration first, so calling them twice does nothing extra.
 */
package com.dalvatra.lib.im.login;

import android.content.Context;
import android.os.Build;

import com.dalvatra.lib.log.ILogger;

/**
 * comment: Socket 管理者基类
 */
public abstract class BaseManager {
    /**
     * 标签
     */
    protected String tag;
    /**
     * Set only after onStart returns, so an exception thrown in onStart leaves the manager
     * unstarted and start can be tried again.
     */
    protected boolean started = false;
    protected Context context;
    /**
     * 当前系统是否大于等于KitKat
     */
    public static boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    protected static final int CODE_OK = 100;
    protected static final int CODE_ERROR = 101;
    protected static final int CODE_RETRY = 102;
    /**
     * Static, so one monitor is shared by every subclass instance.
     */
    protected static Object lock = new Object();

    protected BaseManager() {
        tag = getClass().getName();
    }

    protected void setContext(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        this.context = context;
    }

    public void start(Context ctx) {
        if (started) {
            ILogger.getLogger(1).warn("manager已启动，请勿重复启动");
        } else {
            ILogger.getLogger(1).debug("Start Manager");
            // setContext throws before onStart on a null context, so a failed start changes
            // nothing.
            setContext(ctx);
            onStart();
            started = true;
        }
    }

    public void reset() {
        if (!started) {
            ILogger.getLogger(1).warn("manager还未启动，无法reset");
        } else {
            ILogger.getLogger(1).debug("Reset Manager");
            onReset();
            started = false;
        }
    }

    /**
     * Registering an object that is already registered would make EventBus throw, so registration
     * is checked first.
     */
    void registerEventBus(Object subscriber) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    void unregisterEventBus(Object subscriber) {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public abstract void onStart();

    public abstract void onDestroy();

    public abstract void onReset();
}
