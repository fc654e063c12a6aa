/*
 * Handles the reply to a join-channel request. Success marks the call IN_VOICE and starts timing
 * it, while an error reply or finish makes the presenter leave the channel.
 */
package app.match.call;

import android.os.SystemClock;

import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;

class JoinChannelCallback extends ProtoResponseCallback<Protobuf.CommonResp> {
    final VoiceCallPresenter owner;

    JoinChannelCallback(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader header, Protobuf.CommonResp body) {
        // Each handler returns early unless owner.isSameChannel() holds, so such a reply changes
        // nothing.
        if (!owner.isSameChannel()) return;

        owner.state = VoiceCallPresenter.CallState.IN_VOICE;
        owner.timeRecord.set(true);
        // elapsedRealtime is monotonic, so wall-clock changes do not shift the call's time base.
        owner.timeBase.set(SystemClock.elapsedRealtime());
        owner.startTimeoutTimer();
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp response) {
        if (!owner.isSameChannel()) return;

        owner.leaveChannel();
    }

    @Override
    public void onFinish() {
        if (!owner.isSameChannel()) return;

        owner.leaveChannel();
    }
}
