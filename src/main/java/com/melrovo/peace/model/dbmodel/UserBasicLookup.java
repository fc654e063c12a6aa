/*
 * Fetches one user's basic record by id as a Callable, resolving the user database at call time
 * rather than construction.
 */
package com.melrovo.peace.model.dbmodel;

import app.db.manager.ChatDbManager;

import java.util.concurrent.Callable;

final class UserBasicLookup implements Callable<UserBasic> {

    final long userId;

    UserBasicLookup(long userId) {
        this.userId = userId;
    }

    @Override
    public UserBasic call() {
        return ChatDbManager.resolveUserDbName().findUserBasic(userId);
    }
}
