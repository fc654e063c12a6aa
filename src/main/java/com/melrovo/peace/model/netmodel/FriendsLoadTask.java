/*
 * Callable run by FriendsListRes.load that asks the database returned by
 * ChatDbManager.resolveUserDbName for its friends via listFriends(1).
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.dbmodel.UserBasic;

import app.db.manager.ChatDbManager;

import java.util.List;
import java.util.concurrent.Callable;

final class FriendsLoadTask implements Callable<List<UserBasic>> {

	@Override
	public List<UserBasic> call() throws Exception {
		return ChatDbManager.resolveUserDbName().listFriends(1);
	}
}
