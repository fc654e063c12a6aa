package app.im.net;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.NotificationModel;
import com.melrovo.peace.model.dbmodel.MMessage;

import app.core.NotificationHelper;
import app.db.manager.ChatDbManager;

/**
 * A pushed private message: stored in the user's chat database, then shown in the notification
 * bar (NotificationHelper drops it while that user's chat page is open).
 */
class ReceivedMessageTask implements Runnable {

    final MMessage message;

    ReceivedMessageTask(MMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().saveMessage(message, false);
        NotificationHelper.getInstance().showNotification(Utils.getApp(),
                NotificationModel.createModelByMessage(message, null));
    }
}
