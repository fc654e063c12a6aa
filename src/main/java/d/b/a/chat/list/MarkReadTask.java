/*
 * Database-thread job that marks the conversation of one message as read; the presenter field is
 * stored but not used in run.
 */
package d.b.a.chat.list;

import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.dbmodel.MMessage;

class MarkReadTask implements Runnable {
    final BaseMessageListPresenter presenter;
    final MMessage message;

    MarkReadTask(BaseMessageListPresenter presenter, MMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().markConversationRead(message.getSessionId());
    }
}
