/*
 * Runnable queued by FriendsListRes.save that writes the response's friends list into the database
 * returned by ChatDbManager.resolveUserDbName.
 */
package com.melrovo.peace.model.netmodel;

import app.db.manager.ChatDbManager;

class FriendsSaveTask implements Runnable {
	final FriendsListRes friends;

	FriendsSaveTask(FriendsListRes friends) {
		this.friends = friends;
	}

	@Override
	public void run() {
		ChatDbManager.resolveUserDbName().saveFriends(friends.friends);
	}
}
