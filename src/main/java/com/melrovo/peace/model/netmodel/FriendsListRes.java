/*
 * Friends-list response that carries a version number and a list of UserBasic friends, and stores
 * them through ChatDbManager. save reads the friend_list_version preference (default 0) and acts
 * only when this.version is newer: it records the new version, then queues a FriendsSaveTask. load
 * runs FriendsLoadTask through callInDb and returns its list. updateVersion raises the stored
 * version in the same way but writes no friends.
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.api.model.IModel;

import app.db.manager.ChatDbManager;
import app.core.PreferenceManager;

import java.util.List;

public class FriendsListRes implements IModel {

	private long version;
	List<UserBasic> friends;

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public List<UserBasic> getFriends() {
		return friends;
	}

	public void setFriends(List<UserBasic> friends) {
		this.friends = friends;
	}

	public void save() {
		long lastVersion = PreferenceManager.getConfigPreferences()
				.getLong("friend_list_version", 0);
		// Equal or older versions are ignored: with 5 stored, an incoming 5 writes nothing and
		// schedules no save.
		if (lastVersion < this.version) {
			PreferenceManager.putLong(PreferenceManager.getConfigPreferences(), "friend_list_version",
					this.version);
			ChatDbManager.runInDb2(new FriendsSaveTask(this));
		}
	}

	public static List<UserBasic> load() {
		return ChatDbManager.callInDb(new FriendsLoadTask());
	}

	public static void updateVersion(long version) {
		long lastVersion = PreferenceManager.getConfigPreferences()
				.getLong("friend_list_version", 0);
		if (lastVersion < version) {
			PreferenceManager.putLong(PreferenceManager.getConfigPreferences(), "friend_list_version",
					version);
		}
	}
}
