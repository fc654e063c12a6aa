/*
 * Handles the universal system-config response. A returned SystemConfig is saved, and the
 * service's pending task is then finished whether the request succeeded or failed.
 */
package com.melrovo.peace.service;

import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import download.model.ErrorModel;

class LoadUniversalConfigCallback extends RawCallback<ResultRes<SystemConfig>> {
    final LoadUniversalConfigService service;

    LoadUniversalConfigCallback(LoadUniversalConfigService service) {
        this.service = service;
    }

    @Override
    protected void onResult(ResultRes<SystemConfig> res) {
        // A response with a null result skips saving but still reaches finishTask, so the service
        // is not left waiting.
        if (res.getResult() != null) {
            res.getResult()
                    .save();
        }
        service.finishTask();

    }

    @Override
    protected void onErrorResult(ErrorModel e, Throwable t) {
        // Errors also finish the task; otherwise the count would never reach zero.
        service.finishTask();
    }
}
