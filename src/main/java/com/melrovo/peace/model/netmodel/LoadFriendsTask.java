/*
 * Loads the current user's friend list from the user database when this Callable runs, passing 1
 * to listFriends.
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.dbmodel.UserBasic;

import app.db.manager.ChatDbManager;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadFriendsTask implements Callable<List<UserBasic>> {
    @Override
    public List<UserBasic> call() throws Exception {
        return ChatDbManager.resolveUserDbName().listFriends(1);
    }
}
