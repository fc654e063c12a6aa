/*
 * Base IntentService for config-loading services that counts running asynchronous tasks and tears
 * itself down once the count falls to zero. Subclasses call onTaskStarted before each job and
 * onTaskFinished when it completes. onCreate resets the count to zero, so counting starts fresh
 * for each service instance. The class also deletes cache files whose names start with temp_, and
 * it refuses binding.
 */
package com.melrovo.peace.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalvatra.lib.log.ILogger;

import java.io.File;

/**
 * 基础设置服务，
 * 销毁时机,子类应该调用{@link #onTaskStarted()} 告诉该服务，已经启动
 * 调用{@link #onTaskFinished()} 告诉该服务，已经执行完毕
 * 每调用一次start计数器加1，finished计数器减1
 **/

public abstract class BaseConfigService extends IntentService {

    public static final String ACTION_LOAD_UNIVERSAL_CONFIG =
            "com.melrovo.peace" + "" + "" + "" + "" + "" + ".LOAD_UNIVERSAL_CONFIG";

    public static final String ACTION_LOAD_INDEPENDENT_CONFIG =
            "com.melrovo.peace" + ".LOAD_INDEPENDENT_CONFIG";

    protected String className = "";

    public BaseConfigService(String name) {
        super(name);
    }

    //记录当前任务数量使用
    private int pendingTasks;

    /**
     * Uses <= so that extra finish calls, which drive the count below zero, still trigger
     * teardown.
     */
    private void stopSelfIfIdle() {
        if (pendingTasks <= 0) {
            destroySelf();
        }
    }

    /**
     * Only the superclass onDestroy is invoked here, which quits the IntentService worker looper;
     * stopSelf is not called.
     */
    private void destroySelf() {
        super.onDestroy();
    }

    protected void onTaskFinished() {
        // Example: two starts then one finish leaves 1 and the service stays up; the second finish
        // reaches 0 and tears it down.
        pendingTasks--;
        stopSelfIfIdle();
    }

    protected void onTaskStarted() {
        pendingTasks++;
    }


    @Override
    protected void onHandleIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        // Records the runtime subclass name, not BaseConfigService.
        className = getClass().getName();
        pendingTasks = 0;
        super.onCreate();
    }

    /**
     * 清除本app所有的临时文件，所有临时文件都放进缓存目录以temp_开头
     */
    protected void clearTempCacheFiles(Context ctx) {
        File cacheDir = ctx.getCacheDir();
        if (cacheDir == null) {
            return;
        }

        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }

        // Only direct children of the cache directory are checked, and a failed delete is logged
        // without stopping the loop.
        for (File f : files) {
            if (f.getName()
                    .startsWith("temp_")) {
                ILogger.getLogger("READ").info(String.format("delete " +
                                "cache file -->%s,is success -- >%s",
                        f.getName(),
                        f.delete()));

            }
        }
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
