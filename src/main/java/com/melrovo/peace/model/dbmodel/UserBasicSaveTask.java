/*
 * Saves one user's basic record as a Runnable, resolving the user database when run executes.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

final class UserBasicSaveTask implements Runnable {

    final UserBasic basic;

    UserBasicSaveTask(UserBasic basic) {
        this.basic = basic;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().saveUserBasic(basic);
    }
}
