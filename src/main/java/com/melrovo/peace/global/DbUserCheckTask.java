/*
 * Checks that the open chat database belongs to the logged-in user. It reads the current database
 * name and reopens the database when that name lacks the user id. In every case where a name
 * exists, it then resets messages still marked as sending. LoginManager schedules it after each
 * successful login.
 */
package com.melrovo.peace.global;

import com.dalvatra.lib.log.ILogger;

import app.db.manager.BaseDbManager;
import app.db.manager.ChatDbManager;

import static com.melrovo.peace.global.GlobalConstants.LOG_FILE_FOLDER;

class DbUserCheckTask implements Runnable {

    final LoginManager loginManager;

    DbUserCheckTask(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName();
        String currentDbName = BaseDbManager.getCurrentDbName();
        ILogger.getLogger(LOG_FILE_FOLDER).debug("当前打开的数据库名-->" + currentDbName);
        // With no open database there is nothing to compare or reset.
        if (currentDbName == null) {
            return;
        }
        // The match is a substring test on the decimal user id, so id 12 also matches a name
        // containing 123. requireLoginResp throws if no login response is held.
        if (!currentDbName.contains(String.valueOf(loginManager.requireLoginResp().getUser().getUserBasicInfo().getUserId()))) {
            ILogger.getLogger(LOG_FILE_FOLDER).warn("重新打开数据库");
            ChatDbManager.resolveUserDbName().reopenDatabase();
        } else {
            ILogger.getLogger(LOG_FILE_FOLDER).debug("当前数据库与当前用户匹配，无需重新打开");
        }
        ChatDbManager.resolveUserDbName().resetSendingMessages();
    }
}
