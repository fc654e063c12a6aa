/*
 * Runnable handed to ChatDbManager.runInDb2; it resolves the user database and calls openNamedDb
 * with the row's session id.
 */
package app.viewmodel;

import app.db.manager.ChatDbManager;

//删除对话
class DeleteSessionTask implements Runnable {
    final DeleteConfirmListener listener;

    DeleteSessionTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChatDbManager.resolveUserDbName().openNamedDb(listener.menuAction.viewModel.conversation.getSessionId());
    }
}
