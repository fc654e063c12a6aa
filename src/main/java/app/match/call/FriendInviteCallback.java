package app.match.call;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;

/**
 * Answer to a friend call invite: it carries the unique key of the call, which a cancel needs.
 */
class FriendInviteCallback extends ProtoResponseCallback<ChatProtobuf.FriendChatInviteResp> {
    final FriendCallPresenter owner;

    FriendInviteCallback(FriendCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader header, ChatProtobuf.FriendChatInviteResp body) {
        if (body == null) {
            owner.onInviteFailed();
            return;
        }
        owner.onInviteSent(body.getUniqueKey());
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp response) {
        owner.onInviteFailed();
    }

    @Override
    public void onFinish() {
        owner.onInviteFailed();
    }
}
