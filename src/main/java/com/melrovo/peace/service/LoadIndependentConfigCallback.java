/*
 * Completion callback for the friends-list request made by the independent config service. Success
 * and failure both end the service's pending task, and the returned list is not used here.
 */
package com.melrovo.peace.service;

import com.melrovo.peace.model.netmodel.FriendsListRes;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class LoadIndependentConfigCallback implements DataCallback<FriendsListRes> {
    LoadIndependentConfigCallback(LoadIndependentConfigService service) {
        this.service = service;
    }

    final LoadIndependentConfigService service;

    @Override
    public void onResult(FriendsListRes result) {
        // Finishing on both paths makes each request lower the task count exactly once.
        service.finishTask();
    }

    @Override
    public void onFailure(ErrorModel e, Throwable t) {
        service.finishTask();
    }
}
