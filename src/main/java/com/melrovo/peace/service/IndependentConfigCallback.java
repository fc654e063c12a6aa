/*
 * Closes the task counted by LoadIndependentConfigService when the friends-list request either
 * succeeds or fails, so the pending count can reach zero; the returned data is not used.
 */
package com.melrovo.peace.service;

import com.melrovo.peace.model.netmodel.FriendsListRes;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class IndependentConfigCallback implements DataCallback<FriendsListRes> {

    final LoadIndependentConfigService service;

    IndependentConfigCallback(LoadIndependentConfigService service) {
        this.service = service;
    }

    @Override
    public void onResult(FriendsListRes data) {
        service.finishTask();
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {
        service.finishTask();
    }

}
