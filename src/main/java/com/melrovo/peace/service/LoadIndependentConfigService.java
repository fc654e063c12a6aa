/*
 * Counts one task for each handled intent and requests the friends list;
 * IndependentConfigCallback's finishTask decrements the count and lets BaseLoadService tear down
 * at zero.
 */
package com.melrovo.peace.service;

import android.content.Intent;

import d.b.a.http.callback.UserApi;

/**
 * 此类用于加载独立的配置
 */
public class LoadIndependentConfigService extends BaseLoadService {

    public LoadIndependentConfigService() {
        super("LoadIndependentConfig");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // startTask runs before the request is sent, so a callback cannot decrement the count
        // before it is raised.
        startTask();
        getFriendsList();
    }


    private void getFriendsList() {
        UserApi.getFriendsList(new IndependentConfigCallback(this));
    }


    @Override
    public void onDestroy() {
        //空实现，服务由父类在任务全部完成后停止
    }
}
