/*
 * Callable that returns the list of content records from the chat database manager, so the
 * database call runs on whichever thread executes it.
 */
package app.viewmodel;

import com.melrovo.peace.model.dbmodel.ContentRecord;

import app.db.manager.ChatDbManager;

import java.util.List;
import java.util.concurrent.Callable;

class ContentRecordsCallable implements Callable<List<ContentRecord>> {

    final LikeRecordViewModel owner;

    ContentRecordsCallable(LikeRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public List<ContentRecord> call() throws Exception {
        return ChatDbManager.initDaos().clearDaos();
    }
}
