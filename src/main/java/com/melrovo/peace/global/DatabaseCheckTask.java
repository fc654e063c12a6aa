/*
 * Makes sure the open chat database belongs to the logged-in user, reopening it when the current
 * database name does not contain the user's id, then resets messages left in a sending state.
 */
package com.melrovo.peace.global;

import app.db.manager.BaseDbManager;
import app.db.manager.ChatDbManager;

import com.dalvatra.lib.log.ILogger;

/**
 * 检查数据库所属用户.
 */

class DatabaseCheckTask implements Runnable {

    final AccountManager owner;

    DatabaseCheckTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName();
        String currentDbName = BaseDbManager.getCurrentDbName();
        ILogger.getLogger(AppConstants.LOG_TAG).debug("当前打开的数据库名-->" + currentDbName);
        // With no database open there is nothing to check, and the sending-message reset is
        // skipped too.
        if (currentDbName == null) {
            return;
        }
        // requireLoginResp throws when no one is logged in, so this task relies on saveLoginResult
        // having run; for example, user id 42 matches any name containing "42".
        String ownerUid = String.valueOf(owner.requireLoginResp().getUser().getUserBasicInfo().getUserId());
        if (!currentDbName.contains(ownerUid)) {
            ILogger.getLogger(AppConstants.LOG_TAG).warn("重新打开数据库");
            ChatDbManager.resolveUserDbName().reopenDatabase();
        } else {
            ILogger.getLogger(AppConstants.LOG_TAG).debug("当前数据库与当前用户匹配，无需重新打开");
        }
        ChatDbManager.resolveUserDbName().resetSendingMessages();
    }
}
