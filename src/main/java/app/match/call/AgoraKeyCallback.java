/*
 * Handles the server reply carrying the Agora key for a room. The key joins the audio channel only
 * when the reply's room key matches the presenter's roomKey, and an error reply reports a failed
 * join to the presenter.
 */
package app.match.call;

import com.melrovo.peace.protobuf.AgoraProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

class AgoraKeyCallback extends ProtoResponseCallback<AgoraProtobuf.AgoraKeyResp> {
    final VoiceCallPresenter owner;

    AgoraKeyCallback(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader header, AgoraProtobuf.AgoraKeyResp body) {
        // A reply for another room only logs both keys and joins nothing.
        if (owner.roomKey.equals(body.getRoomKey())) {
            owner.joinAgoraChannel(body.getAgoraKey());
        } else {
            ILogger.getLogger("READ").warn("room key mismatch," +
                    "origin: " + owner.roomKey + " | current: " + body.getRoomKey());
        }
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp response) {
        owner.onJoinFailed();
    }

    @Override
    public void onFinish() {
        owner.onJoinFailed();
    }

}
