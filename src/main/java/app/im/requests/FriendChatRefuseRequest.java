/*
 * Builds a FriendChatRefuseReq from three positional arguments: a Long user id, a String unique
 * key and an Integer refuse type. It passes 500 and 103 to BaseRequest.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class FriendChatRefuseRequest extends BaseRequest<ChatProtobuf.FriendChatRefuseReq> {

    /**
     * Candidate values for parameter[2], the refuse type; build itself does not check the range.
     */
    public static final int REFUSE_REASON_1 = 1;
    public static final int REFUSE_REASON_2 = 2;

    public FriendChatRefuseRequest() {
        super(500, 103);
    }

    @Override
    public ChatProtobuf.FriendChatRefuseReq build(Object... parameter) {
        ChatProtobuf.FriendChatRefuseReq.Builder builder = ChatProtobuf.FriendChatRefuseReq.newBuilder();
        builder.setUserId((Long) parameter[0]);
        builder.setUniqueKey((String) parameter[1]);
        // The REFUSE_REASON constants autobox to Integer when passed as arguments, so they pass
        // this cast. A Long or any other boxed type throws ClassCastException.
        builder.setRefuseType((Integer) parameter[2]);
        return builder.build();
    }
}
