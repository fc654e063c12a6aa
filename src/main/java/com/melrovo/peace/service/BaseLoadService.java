/*
 * Base for IntentService loaders that count outstanding asynchronous requests and tear themselves
 * down when none remain. A subclass calls startTask for each request it sends, and the request's
 * callback calls finishTask. When the count reaches zero, destroySelf runs IntentService's
 * onDestroy, so subclasses leave their own onDestroy empty.
 */
package com.melrovo.peace.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalvatra.lib.log.ILogger;

import java.io.File;

/**
 * 自动完成的异步加载服务，加载完所有任务后会自行停止
 */
public abstract class BaseLoadService extends IntentService {

    public static final String ACTION_LOAD_UNIVERSAL_CONFIG = "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG";

    public static final String ACTION_LOAD_INDEPENDENT_CONFIG = "com.melrovo.peace.LOAD_INDEPENDENT_CONFIG";

    //正在等待请求的数量
    private int pendingCount;

    //服务名字
    protected String serviceName = "";

    public BaseLoadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        serviceName = getClass().getName();
        pendingCount = 0;
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 子类重写此方法完成具体的加载工作
     *
     * @param intent intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    protected void startTask() {
        pendingCount++;
    }

    protected void finishTask() {
        pendingCount--;
        stopIfIdle();
    }

    private void stopIfIdle() {
        // The <= test also tears down when finishTask runs more times than startTask.
        if (pendingCount <= 0) {
            destroySelf();
        }
    }

    /**
     * Deletes only top-level entries of the app cache directory whose names start with "temp_",
     * logging each delete result; a null directory or listing returns without deleting anything.
     */
    protected void clearTempCache(Context context) {
        File cacheDir = context.getCacheDir();
        if(null == cacheDir) {
            return;
        }
        File[] files = cacheDir.listFiles();
        if(null == files) {
            return;
        }
        for(File file : files) {
            if(file.getName().startsWith("temp_")) {
                ILogger.getLogger("READ").info(String.format("delete cache file -->%s,is success -- >%s", file.getName(), file.delete()));
            }
        }
    }

    private void destroySelf() {
        //直接调用IntentService的onDestroy，绕过子类的空实现
        super.onDestroy();
    }
}
