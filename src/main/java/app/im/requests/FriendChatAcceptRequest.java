/*
 * Builds a FriendChatAcceptReq from a user id and a unique key and passes 500 and 102 to
 * BaseRequest.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class FriendChatAcceptRequest extends BaseRequest<ChatProtobuf.FriendChatAcceptReq> {

    public FriendChatAcceptRequest() {
        super(500, 102);
    }

    @Override
    public ChatProtobuf.FriendChatAcceptReq build(Object... parameter) {
        ChatProtobuf.FriendChatAcceptReq.Builder builder = ChatProtobuf.FriendChatAcceptReq.newBuilder();
        // The argument order is fixed: parameter[0] is a boxed Long and parameter[1] a String. A
        // plain int id autoboxes to Integer and fails the Long cast.
        builder.setUserId((Long) parameter[0]);
        builder.setUniqueKey((String) parameter[1]);
        return builder.build();
    }
}
