/*
 * Runnable that saves one content record through the chat database manager, so the save happens on
 * whichever thread runs it.
 */
package app.viewmodel;

import com.melrovo.peace.model.dbmodel.ContentRecord;

import app.db.manager.ChatDbManager;

class SaveRecordTask2 implements Runnable {

    final LikeRecordViewModel owner;

    final ContentRecord record;

    SaveRecordTask2(LikeRecordViewModel owner, ContentRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void run() {
        ChatDbManager.initDaos().saveContentRecord(record);
    }
}
