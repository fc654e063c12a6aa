/*
 * Presenter for the system list, with the fixed session "system" and conversation type 2. Its
 * deliver does nothing, so a message sent here is saved with status 1 and never passed on.
 */
package d.b.a.chat.list;

import app.viewmodel.ChatViewModel;
import com.melrovo.peace.model.dbmodel.MMessage;
import d.h.a.dialog.DialogBase;

public class SystemListPresenter extends BaseMessageListPresenter {

    public SystemListPresenter(ChatViewModel listViewModel, DialogBase view) {
        super(listViewModel, view, "system");
    }

    @Override
    protected void init() {
    }

    @Override
    public int getConversationType() {
        return 2;
    }

    @Override
    protected void deliver(MMessage message) {
        // System does not send messages.
    }
}
