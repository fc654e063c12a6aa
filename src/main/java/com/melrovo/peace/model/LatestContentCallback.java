/*
 * Loads the newest content group and sets the host's latest, current and selected dates from it,
 * keeping the latest release date in the "jmconfig" preferences as a fallback.
 */
package com.melrovo.peace.model;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.model.netmodel.ContentGroupModelNet;

import download.model.ErrorModel;
import http.callback.RawCallback;

class LatestContentCallback extends RawCallback<ContentGroupModelNet> {
    final DailyContentNavigator host;

    LatestContentCallback(DailyContentNavigator host) {
        this.host = host;
    }

    @Override
    protected void onErrorResult(ErrorModel apiError, Throwable throwable) {
        // On any error the three dates come from the stored value; only a missing ErrorModel shows
        // the load error.
        host.latestDate = SPUtils.getInstance("jmconfig").getLong("latest_time");
        host.currentDate = host.latestDate;
        host.selectedTime = host.currentDate;
        if (apiError == null) {
            host.view.showLoadError(true, true);
        }
    }

    @Override
    protected void onResult(ContentGroupModelNet contentGroupModelNet) {
        host.latestDate = contentGroupModelNet.getResult().getReleaseDate();
        // A non-positive release date is replaced by the stored one; a positive one is saved for
        // the next fallback.
        if (host.latestDate <= 0) {
            host.latestDate = SPUtils.getInstance("jmconfig").getLong("latest_time");
        } else {
            SPUtils.getInstance("jmconfig").put("latest_time", host.latestDate);
        }
        host.currentDate = host.latestDate;
        host.selectedTime = host.currentDate;
        // Passed as a refresh with updateLatestTime false and updateSavedTime true, and with the
        // release date as received rather than any stored fallback.
        host.onContentsLoaded(contentGroupModelNet.getResult(), true, contentGroupModelNet.getResult().getReleaseDate(), false, true);
    }
}
