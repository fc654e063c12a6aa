/*
 * Builds a FriendChatInviteReq from a user id alone and passes 500 and 100 to BaseRequest. Unlike
 * accept, cancel and refuse, it takes no unique key.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class FriendChatInviteRequest extends BaseRequest<ChatProtobuf.FriendChatInviteReq> {

    public FriendChatInviteRequest() {
        super(500, 100);
    }

    @Override
    public ChatProtobuf.FriendChatInviteReq build(Object... parameter) {
        ChatProtobuf.FriendChatInviteReq.Builder builder = ChatProtobuf.FriendChatInviteReq.newBuilder();
        // parameter[0] must be a boxed Long; an Integer fails this cast.
        builder.setUserId((Long) parameter[0]);
        return builder.build();
    }
}
