/*
 * Database-thread job that reads one page of up to 15 messages older than the oldest one in
 * memory. It reverses the page and puts it at the front of the shared list, then reports the row
 * count to the presenter. An empty list means a time of 0, which asks for the newest page and also
 * marks the conversation read.
 */
package d.b.a.chat.list;

import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.dalvatra.lib.log.ILogger;

import java.util.Collections;
import java.util.List;

class LoadMessagesTask implements Runnable {
    final BaseMessageListPresenter presenter;
    final boolean firstLoad;

    LoadMessagesTask(BaseMessageListPresenter presenter, boolean firstLoad) {
        this.presenter = presenter;
        this.firstLoad = firstLoad;
    }

    @Override
    public void run() {
        ILogger.getLogger("READ").info("load message from local");
        presenter.loading = true;
        long time;
        // Index 0 is the oldest message in memory, so its modify time is where the next older page
        // begins.
        if (presenter.messages.size() > 0) {
            time = presenter.messages.get(0).getModifyTime();
        } else {
            time = 0L;
        }
        List<MMessage> temp = ChatDbManager.resolveUserDbName()
                .listMessages(presenter.getSender().getSessionId(), 15, time);
        if (time == 0) {
            ChatDbManager.resolveUserDbName().markConversationRead(presenter.getSender().getSessionId());
        }
        int msgSize = 0;
        if (temp != null && temp.size() > 0) {
            // The rows are reversed so that the page reads oldest first before it is put at index
            // 0.
            Collections.reverse(temp);
            msgSize = temp.size();
            presenter.messages.addAll(0, temp);
        }
        presenter.onLocalMessagesLoaded(msgSize, firstLoad);
    }
}
