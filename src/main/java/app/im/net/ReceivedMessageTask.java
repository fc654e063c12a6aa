package app.im.net;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.NotificationModel;
import com.melrovo.peace.model.dbmodel.MMessage;

import app.core.NotificationHelper;
import app.db.manager.ChatDbManager;

/**
 * Stores a message pushed by the server, updates its conversation and shows the message
 * notification (which the open chat page of that user interrupts). A message already stored, such
 * as one delivered again by the offline pull, is left as it is.
 */
public class ReceivedMessageTask implements Runnable {

    final MMessage message;

    public ReceivedMessageTask(MMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (ChatDbManager.resolveUserDbName().loadMessageById(message.getMessageId()) == null) {
            ChatDbManager.resolveUserDbName().saveMessage(message, false);
            NotificationHelper.getInstance().showNotification(Utils.getApp(),
                    NotificationModel.createModelByMessage(message, null));
        }
    }
}
