/*
 * Callable that loads one user's UserBasic by id through
 * ChatDbManager.resolveUserDbName().findUserBasic; UserBasic.getByDB runs it through
 * ChatDbManager.callInDb.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

import java.util.concurrent.Callable;

final class LoadUserBasicCallable implements Callable<UserBasic> {

    final long userId;

    LoadUserBasicCallable(long userId) {
        this.userId = userId;
    }

    @Override
    public UserBasic call() {
        return ChatDbManager.resolveUserDbName().findUserBasic(userId);
    }
}
