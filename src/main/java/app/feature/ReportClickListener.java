/*
 * Handles a tap on one report reason: it closes the dialog and sends the chosen reason text for
 * the target user to the report endpoint, with ReportResultCallback handling the reply.
 */
package app.feature;

import android.content.DialogInterface;

import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import request.params.RequestParams;

final class ReportClickListener implements DialogInterface.OnClickListener {

    final String[] reasons;
    final long targetUid;

    ReportClickListener(String[] reasons, long targetUid) {
        this.reasons = reasons;
        this.targetUid = targetUid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestParams params = new RequestParams();
        // which is the tapped item's index into the same reasons array the dialog was built from.
        params.put("reason", reasons[which]);
        HttpManager.request(ApiEndpoint.USER_REPORT, params, new ReportResultCallback(this), targetUid);
    }
}
