/*
 * Database-thread job that updates the stored row of one message, used by resends and by the sent
 * and failed status changes.
 */
package d.b.a.chat.list;

import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.dbmodel.MMessage;

class UpdateMessageTask implements Runnable {
    final MessageSender manager;
    final MMessage message;

    UpdateMessageTask(MessageSender manager, MMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().updateMessage(message, false);
    }
}
