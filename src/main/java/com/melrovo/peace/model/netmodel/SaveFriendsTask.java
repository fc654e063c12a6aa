/*
 * Writes the friends held by a FriendsListRes into the current user's database when the task is
 * run.
 */
package com.melrovo.peace.model.netmodel;

import app.db.manager.ChatDbManager;

class SaveFriendsTask implements Runnable {

    SaveFriendsTask(FriendsListRes owner) {
        this.owner = owner;
    }

    final FriendsListRes owner;

    @Override
    public void run() {
        // owner.friends is read when run executes, not at construction, so the list as it stands
        // then is saved.
        ChatDbManager.resolveUserDbName().saveFriends(owner.friends);
    }
}
