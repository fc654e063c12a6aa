/*
 * Callback for a paged content-group request. It carries the request's flags and marker time so
 * the outcome can be applied to the owning ContentNavigator.
 */
package com.melrovo.peace.model;

import com.melrovo.peace.model.netmodel.ContentGroupModelNet;

import http.callback.RawCallback;
import download.model.ErrorModel;

class ContentGroupPagedCallback extends RawCallback<ContentGroupModelNet> {
    final ContentNavigator owner;
    final boolean refreshOnSuccess;
    final boolean updateStartMarker;
    final boolean updateEndMarker;
    /**
     * Time the request asked for; on the no-content error it becomes the new boundary.
     */
    final long marker;

    ContentGroupPagedCallback(ContentNavigator owner, boolean refreshOnSuccess,
                              boolean updateStartMarker, boolean updateEndMarker, long marker) {
        this.owner = owner;
        this.refreshOnSuccess = refreshOnSuccess;
        this.updateStartMarker = updateStartMarker;
        this.updateEndMarker = updateEndMarker;
        this.marker = marker;
    }

    @Override
    protected void onResult(ContentGroupModelNet contentModelNet) {
        // On success the group goes to handleGroup with this callback's flags and the response's
        // release date.
        owner.handleGroup(contentModelNet.getResult(), refreshOnSuccess,
                          contentModelNet.getResult()
                                         .getReleaseDate(), updateStartMarker, updateEndMarker);
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable throwable) {
        // 30004: requested date has no content
        if (error != null && error.getErrorCode() == 30004) {
            // updateStartMarker moves lastTime and updateEndMarker moves firstTime to the marker;
            // with both set both move, and with neither nothing changes.
            if (updateStartMarker) {
                owner.lastTime = marker;
            }
            if (updateEndMarker) {
                owner.firstTime = marker;
            }
        } else if (error == null && refreshOnSuccess) {
            owner.viewModel.showEmptyState(true, true);
        }
    }

}
