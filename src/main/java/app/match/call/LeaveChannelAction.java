/*
 * On each event, sends a ChatOperateChangeRequest for the presenter's current roomKey. The reply
 * goes to a LeaveChannelCallback that is given this action so it can reach the presenter.
 */
package app.match.call;

import app.im.requests.ChatOperateChangeRequest;
import com.dalvatra.lib.im.login.ImController;
import rx.functions.Action1;

class LeaveChannelAction implements Action1<Void> {
    final VoiceCallPresenter owner;

    LeaveChannelAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void v) {
        ImController.getInstance().sendRequest(new ChatOperateChangeRequest().buildRequest(owner.roomKey), new LeaveChannelCallback(this));
    }
}
