/*
 * Runnable that writes the held UserBasic through ChatDbManager.resolveUserDbName().saveUserBasic;
 * UserBasic.save2DB hands it to ChatDbManager.runInDb2.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

final class SaveUserBasicTask implements Runnable {

    final UserBasic userBasic;

    SaveUserBasicTask(UserBasic userBasic) {
        this.userBasic = userBasic;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().saveUserBasic(userBasic);
    }
}
