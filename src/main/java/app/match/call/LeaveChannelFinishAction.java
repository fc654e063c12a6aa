/*
 * Ends the call by sending a ChatOperateEndRequest for roomKey with no reply callback, so the
 * result is not awaited. The state is set to WAIT_TO_LEAVE_CHANNEL_FINISH before the audio channel
 * is told to leave.
 */
package app.match.call;

import app.im.requests.ChatOperateEndRequest;
import com.dalvatra.lib.im.login.ImController;
import d.h.a.audiolive.AudioLiveChannel;
import rx.functions.Action1;

class LeaveChannelFinishAction implements Action1<Void> {
    final VoiceCallPresenter owner;

    LeaveChannelFinishAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void v) {
        ImController.getInstance().sendRequest(new ChatOperateEndRequest().buildRequest(owner.roomKey), null);
        owner.state = VoiceCallPresenter.CallState.WAIT_TO_LEAVE_CHANNEL_FINISH;
        AudioLiveChannel.getInstance().leaveChannel();
    }
}
