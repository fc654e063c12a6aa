/*
 * Builds a FriendChatCancelReq from a Long user id in parameter[0] and a String unique key in
 * parameter[1], and passes 500 and 101 to BaseRequest.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class FriendChatCancelRequest extends BaseRequest<ChatProtobuf.FriendChatCancelReq> {

    public FriendChatCancelRequest() {
        super(500, 101);
    }

    @Override
    public ChatProtobuf.FriendChatCancelReq build(Object... parameter) {
        ChatProtobuf.FriendChatCancelReq.Builder builder = ChatProtobuf.FriendChatCancelReq.newBuilder();
        // An int literal autoboxes to Integer and throws ClassCastException here, so pass a long
        // such as 42L.
        builder.setUserId((Long) parameter[0]);
        builder.setUniqueKey((String) parameter[1]);
        return builder.build();
    }
}
