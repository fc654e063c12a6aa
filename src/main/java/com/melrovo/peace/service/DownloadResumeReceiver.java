/*
 * Receives the broadcast that resumes a paused download. When the intent's action equals the
 * UniversalDownloadService class name, it hides the resume view in the service's content view and
 * then tells the service to resume.
 */
package com.melrovo.peace.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melrovo.peace.R;

class DownloadResumeReceiver extends BroadcastReceiver {
    final UniversalDownloadService service;

    DownloadResumeReceiver(UniversalDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action is simply ignored instead of
        // throwing.
        if ("com.melrovo.peace.service.UniversalDownloadService".equals(intent.getAction())) {
            service.contentView.setViewVisibility(R.id.download_resume, View.GONE);
            service.resumeDownload();
        }
    }
}
