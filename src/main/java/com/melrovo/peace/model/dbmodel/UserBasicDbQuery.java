/*
 * Fetches one user's basic record by id as a Callable; the user database is resolved when call
 * runs, not at construction.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

import java.util.concurrent.Callable;

final class UserBasicDbQuery implements Callable<UserBasic> {

    final long userId;

    UserBasicDbQuery(long userId) {
        this.userId = userId;
    }

    @Override
    public UserBasic call() {

        return ChatDbManager.resolveUserDbName().findUserBasic(userId);
    }
}
