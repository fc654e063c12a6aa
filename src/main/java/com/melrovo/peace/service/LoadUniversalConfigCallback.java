package com.melrovo.peace.service;

import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.netmodel.ResultRes;

import d.h.a.j.download.StringSubscriber;
import app.core.base.net.error.ApiError;

class LoadUniversalConfigCallback extends StringSubscriber<ResultRes<SystemConfig>> {
    final LoadUniversalConfigService service;

    LoadUniversalConfigCallback(LoadUniversalConfigService service) {
        this.service = service;
    }

    @Override
    protected void onSuccess(ResultRes<SystemConfig> res) {
        if (res.getResult() != null) {
            res.getResult()
                    .save();
        }
        service.onTaskFinished();

    }

    @Override
    protected void onFailure(ApiError e, Throwable t) {
        service.onTaskFinished();
    }
}
