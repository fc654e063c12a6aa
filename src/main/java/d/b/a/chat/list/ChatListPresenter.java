/*
 * Presenter for conversation type 1. It needs no extra setup, and it delivers each message through
 * MessageSender.send with a callback that ignores the outcome, so the message status is still
 * stored by the sender's own wrapper.
 */
package d.b.a.chat.list;

import app.viewmodel.ChatViewModel;
import com.melrovo.peace.model.dbmodel.MMessage;
import d.h.a.dialog.DialogBase;

public class ChatListPresenter extends BaseMessageListPresenter {

    public ChatListPresenter(ChatViewModel listViewModel, DialogBase view, String session) {
        super(listViewModel, view, session);
    }

    @Override
    protected int getConversationType() {
        return 1;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void deliver(MMessage message) {
        getSender().send(message, new NoopSendCallback(this));
    }
}
