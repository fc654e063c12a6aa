/*
 * Loads the shared system configuration at most once per process. Each intent first deletes temp_
 * cache files. It then returns early when NetworkReceiver.listenerRegistered is false or a request
 * was already sent; otherwise it sends the request and counts it as a BaseLoadService task.
 */
package com.melrovo.peace.service;

import android.content.Intent;

import com.dalvatra.lib.log.ILogger;

import d.b.a.http.ApiEndpoint;
import app.receiver.NetworkReceiver;
import app.fragment.FragmentApplication;
import app.net.http.HttpManager;

/**
 * 此类用于加载全局通用的系统配置，如系统信息等
 *
 */
public class LoadUniversalConfigService extends BaseLoadService {

    //是否已经加载过
    private static boolean loaded = false;

    public LoadUniversalConfigService() {
        super("LoadUniversalConfig");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        //检查并清空临时文件
        clearTempCache(FragmentApplication.getInstance());
        //没有网络，停止加载
        if (!NetworkReceiver.listenerRegistered) {
            ILogger.getLogger("READ").info("net disconnect,stop load");
            return;
        }
        //已经成功加载过，停止加载
        if (loaded) {
            ILogger.getLogger("READ").info("load success,stop load");
            return;
        }

        loadSystemConfig();
        startTask();
        loaded = true;
    }

    /**
     * 加载系统配置
     */
    private void loadSystemConfig() {
        // The null argument sends the system-config request with no extra parameters;
        // UniversalConfigCallback receives the result.
        HttpManager.request(ApiEndpoint.SYSTEM_CONFIG, null, new UniversalConfigCallback(this));
    }


    @Override
    public void onDestroy() {
        //空实现，服务由父类在任务全部完成后停止
    }

}
