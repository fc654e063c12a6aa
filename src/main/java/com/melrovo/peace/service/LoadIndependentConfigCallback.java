package com.melrovo.peace.service;

import com.melrovo.peace.model.netmodel.FriendsListRes;

import app.core.base.net.callback.ApiCallback;
import app.core.base.net.error.ApiError;

class LoadIndependentConfigCallback implements ApiCallback<FriendsListRes> {
    LoadIndependentConfigCallback(LoadIndependentConfigService service) {
        this.service = service;
    }

    final LoadIndependentConfigService service;

    @Override
    public void onSuccess(FriendsListRes result) {
        service.onTaskFinished();
    }

    @Override
    public void onFailure(ApiError e, Throwable t) {
        service.onTaskFinished();
    }
}
