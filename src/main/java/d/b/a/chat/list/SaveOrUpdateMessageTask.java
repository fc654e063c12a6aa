/*
 * Writes a message to the database on the database thread: it inserts when no row with the same
 * message id exists and updates otherwise, so saving the same message twice updates its row
 * instead of adding a second one.
 */
package d.b.a.chat.list;

import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.dbmodel.MMessage;

class SaveOrUpdateMessageTask implements Runnable {
    final MessageSender manager;
    final MMessage message;

    SaveOrUpdateMessageTask(MessageSender manager, MMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        if (null == ChatDbManager.resolveUserDbName().loadMessageById(message.getMessageId())) {
            ChatDbManager.resolveUserDbName().saveMessage(message, false);
        } else {
            ChatDbManager.resolveUserDbName().updateMessage(message, false);
        }
    }
}
