/*
 * Handles one content-group response for DailyContentNavigator. Flags fixed at construction decide
 * whether the load counts as a refresh and which of the host's date bounds an error may overwrite,
 * and a successful result is handed to host.onContentsLoaded with those flags.
 */
package com.melrovo.peace.model;

import com.melrovo.peace.model.netmodel.ContentGroupModelNet;

import download.model.ErrorModel;
import http.callback.RawCallback;

class ContentGroupCallback extends RawCallback<ContentGroupModelNet> {
    final boolean isRefresh;
    final boolean updateLatestTime;
    final boolean updateSavedTime;
    final DailyContentNavigator host;
    final long fallbackTime;

    ContentGroupCallback(DailyContentNavigator host, boolean isRefresh, boolean updateLatestTime, boolean updateSavedTime, long fallbackTime) {
        this.host = host;
        this.isRefresh = isRefresh;
        this.updateLatestTime = updateLatestTime;
        this.updateSavedTime = updateSavedTime;
        this.fallbackTime = fallbackTime;
    }


    @Override
    protected void onErrorResult(ErrorModel apiError, Throwable throwable) {
        // Only error code 30004 moves the date bounds, each to fallbackTime when its flag is set;
        // a missing ErrorModel shows a load error only on refresh, and other codes are ignored.
        if (apiError != null && apiError.getErrorCode() == 30004) {
            if (updateLatestTime) {
                host.latestDate = fallbackTime;
            }
            if (updateSavedTime) {
                host.earliestDate = fallbackTime;
            }
        } else if (apiError == null) {
            if (isRefresh) {
                host.view.showLoadError(true, true);
            }
        }
    }

    @Override
    protected void onResult(ContentGroupModelNet contentGroupModelNet) {
        host.onContentsLoaded(contentGroupModelNet.getResult(), isRefresh,
                contentGroupModelNet.getResult().getReleaseDate(), updateLatestTime, updateSavedTime);
    }
}
