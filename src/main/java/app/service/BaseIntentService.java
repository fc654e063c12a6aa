/*
 * An abstract IntentService base with a reference count: subclasses call acquire when work starts
 * and release when it ends, and the release that brings the count to zero or below triggers
 * teardown. It also keeps the concrete class name as a tag and can delete cache files whose names
 * start with temp_.
 */
package app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalvatra.lib.log.ILogger;

import java.io.File;

public abstract class BaseIntentService extends IntentService {

    /**
     * 通用的action -> 加载共用的配置文件
     */
    public static final String ACTION_UNIVERSAL_CONFIG = "com.sampleapp.lib.LOAD_UNIVERSAL_CONFIG";
    /**
     * 加载独立的配置文件
     */
    public static final String ACTION_INDEPENDENT_CONFIG = "com.sampleapp.lib.LOAD_INDEPENDENT_CONFIG";

    /**
     * This is reset to zero in onCreate. For example, two acquire calls followed by one release
     * leave 1 and nothing happens; a second release reaches 0 and calls destroySelf.
     */
    private int refCount;
    protected String tag = "";

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        // getClass returns the runtime subclass, so each subclass gets its own tag.
        tag = this.getClass().getName();
        refCount = 0;
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface.
        return null;
    }


    protected void acquire() {
        refCount++;
    }

    protected void release() {
        refCount--;
        destroyIfIdle();
    }

    /**
     * 计数归零时结束服务
     */
    private void destroyIfIdle() {
        if (refCount <= 0) {
            destroySelf();
        }
    }

    protected void clearTempCache(Context context) {
        File directory = context.getCacheDir();
        if (directory == null) {
            return;
        }
        // listFiles returns null when the path is not a directory or on an I/O error, so cleanup
        // is skipped then. Each matching file's delete result, true or false, is logged.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName()
                    .startsWith("temp_")) {
                continue;
            }
            ILogger.getLogger(4)
                    .info(
                            String.format("delete cache file -->%s,is success -- >%s",
                                    file.getName(),
                                    file.delete()));
        }
    }

    private void destroySelf() {
        super.onDestroy();
    }
}
