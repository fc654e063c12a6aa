package app.im.net;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.db.manager.ChatDbManager;

/**
 * Stores a message pushed by the server and updates its conversation. A message already stored,
 * such as one delivered again by the offline pull, is left as it is.
 */
class ReceivedMessageTask implements Runnable {

    final MMessage message;

    ReceivedMessageTask(MMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (ChatDbManager.resolveUserDbName().loadMessageById(message.getMessageId()) == null) {
            ChatDbManager.resolveUserDbName().saveMessage(message, false);
        }
    }
}
