/*
 * Receives the room-key reply that IMConnectListener requests after login. A non-null body goes to
 * that listener's handleRoomKey, which compares it with the stored room key. Error replies and
 * onFinish do nothing, so after a failed lookup no request to end any room is sent.
 */
package app.im.net;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;

class UserRoomKeyCallback extends ProtoResponseCallback<ChatProtobuf.ChatUserRoomKeyResp> {
    final IMConnectListener connectListener;

    UserRoomKeyCallback(IMConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader responseHeader, ChatProtobuf.ChatUserRoomKeyResp chatUserRoomKeyResp) {
        if (chatUserRoomKeyResp != null) {
            connectListener.handleRoomKey(chatUserRoomKeyResp);
        }
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp errorResp) {
    }

    @Override
    public void onFinish() {
        // NOP
    }

}
