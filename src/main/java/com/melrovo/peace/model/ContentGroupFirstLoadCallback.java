/*
 * Handles the first content-group load for a ContentNavigator. It fixes lastTime, selectedTime and
 * targetTime from the response, or else from the cached latest_time in the jmconfig preferences,
 * then passes the group on.
 */
package com.melrovo.peace.model;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.model.netmodel.ContentGroupModelNet;

import http.callback.RawCallback;
import download.model.ErrorModel;

class ContentGroupFirstLoadCallback extends RawCallback<ContentGroupModelNet> {
    final ContentNavigator owner;

    ContentGroupFirstLoadCallback(ContentNavigator owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ContentGroupModelNet contentModelNet) {

        owner.lastTime = contentModelNet.getResult()
                                        .getReleaseDate();
        // A non-positive release date is replaced by the cached value; a positive one overwrites
        // the cache. For example, release date 0 with a cached 5000 gives lastTime 5000, yet
        // handleGroup still receives 0 from the response.
        if (owner.lastTime <= 0) {
            owner.lastTime = SPUtils.getInstance("jmconfig")
                                    .getLong("latest_time");
        } else {
            SPUtils.getInstance("jmconfig")
                   .put("latest_time", owner.lastTime);
        }

        owner.selectedTime = owner.lastTime;
        owner.targetTime = owner.selectedTime;
        owner.handleGroup(contentModelNet.getResult(), true,
                          contentModelNet.getResult()
                                         .getReleaseDate(), false, true);
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable throwable) {

        owner.lastTime = SPUtils.getInstance("jmconfig")
                                .getLong("latest_time");
        owner.selectedTime = owner.lastTime;
        owner.targetTime = owner.selectedTime;

        // Only a failure without an error model shows the empty state; a server error leaves the
        // view as it is.
        if (error == null)
            owner.viewModel.showEmptyState(true, true);
    }
}
