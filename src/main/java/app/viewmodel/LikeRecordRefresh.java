/*
 * First load of the liked list, run on the database thread from LikeRecordViewModel.onCreate.
 */
package app.viewmodel;

import app.db.manager.ChatDbManager;

class LikeRecordRefresh implements Runnable {
    final LikeRecordViewModel owner;

    LikeRecordRefresh(LikeRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Appends to the list the adapter already holds rather than replacing it, then refreshes
        // the adapter and the empty view.
        owner.records.addAll(ChatDbManager.initDaos().clearDaos());
        owner.adapter.notifyChange();
        owner.updateEmptyState();
    }
}
