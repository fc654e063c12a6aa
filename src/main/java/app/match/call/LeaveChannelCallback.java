/*
 * Handles the reply to the channel-change request, reaching the presenter through the owning
 * action. Unless isSameChannel() is false, it sets WAIT_TO_LEAVE_CHANNEL_CHANGE and leaves the
 * audio channel.
 */
package app.match.call;

import com.melrovo.peace.R;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.util.ToastUtils;
import d.h.a.audiolive.AudioLiveChannel;

class LeaveChannelCallback extends ProtoResponseCallback<Protobuf.CommonResp> {
    final LeaveChannelAction owner;

    LeaveChannelCallback(LeaveChannelAction owner) {
        this.owner = owner;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader header, Protobuf.CommonResp body) {
        if (!owner.owner.isSameChannel()) return;

        owner.owner.state = VoiceCallPresenter.CallState.WAIT_TO_LEAVE_CHANNEL_CHANGE;
        AudioLiveChannel.getInstance().leaveChannel();
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp response) {
        if (!owner.owner.isSameChannel()) return;

        // Error code 50014 only shows a toast and leaves the state and the audio channel as they
        // are. Any other error, including a null response, still leaves the channel.
        if (response != null && response.getErrorCode() == 50014) {
            ToastUtils.showShortRes(R.string.guestChange);
        } else {
            owner.owner.state = VoiceCallPresenter.CallState.WAIT_TO_LEAVE_CHANNEL_CHANGE;
            AudioLiveChannel.getInstance().leaveChannel();
        }
    }

    @Override
    public void onFinish() {
        if (!owner.owner.isSameChannel()) return;

        owner.owner.state = VoiceCallPresenter.CallState.WAIT_TO_LEAVE_CHANNEL_CHANGE;
        AudioLiveChannel.getInstance().leaveChannel();
    }
}
