/*
 * Callable that returns the sum of unread counts from the user database resolved by the chat
 * database manager.
 */
package app.viewmodel;

import app.db.manager.ChatDbManager;

import java.util.concurrent.Callable;

class UnreadCountCallable implements Callable<Integer> {

    final FriendsViewModel owner;

    UnreadCountCallable(FriendsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Integer call() {
        return ChatDbManager.resolveUserDbName().sumUnreadCount();
    }

}
