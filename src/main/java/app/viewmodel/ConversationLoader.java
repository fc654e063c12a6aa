package app.viewmodel;

import app.db.manager.ChatDbManager;

import com.melrovo.peace.model.dbmodel.MConversation;

import java.util.List;

/**
 * Loads the conversations from the database and hands them to the list
 */
class ConversationLoader implements Runnable {
    final ConversationListPresenter presenter;

    ConversationLoader(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<MConversation> temp = ChatDbManager.resolveUserDbName().listConversations();
        if (presenter.adapter != null && presenter.conversations != null) {
            presenter.handler.post(new ConversationRefreshTask(this, temp));
        }
        // refresh the list and the top item
        presenter.handler.sendEmptyMessage(2);
    }
}
