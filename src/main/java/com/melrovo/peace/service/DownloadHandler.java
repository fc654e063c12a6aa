/*
 * Runs on the looper it is given and handles message code 1 by showing the resume button in the
 * service's download view, then reposting notification 11 so the change appears.
 */
package com.melrovo.peace.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.melrovo.peace.R;

/**
 * 下载通用的handler
 */

class DownloadHandler extends Handler {

    final UniversalDownloadService service;

    DownloadHandler(UniversalDownloadService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes fall through and are ignored; UniversalDownloadService.onError sends
        // code 1 with a 100 ms delay.
        switch (msg.what) {
            //显示继续下载按钮
            case 1:
                service.contentView.setViewVisibility(R.id.download_resume, View.VISIBLE);
                service.showNotification(11, service.notification);
                break;
        }
    }
}
