/*
 * Runnable that saves the held DownloadModel through ChatDbManager.initDaos().saveDownload when
 * run.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

class DownloadModelTask implements Runnable {

    final DownloadModel model;

    DownloadModelTask(DownloadModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        ChatDbManager.initDaos().saveDownload(model);
    }
}
