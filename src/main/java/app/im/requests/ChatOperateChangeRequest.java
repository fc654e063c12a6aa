/*
 * Builds a ChatOperateChangeReq from a String room key in parameter[0] and passes 500 and 200 to
 * BaseRequest. Any extra build arguments are ignored.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatOperateChangeRequest extends BaseRequest<ChatProtobuf.ChatOperateChangeReq> {

    public ChatOperateChangeRequest() {
        super(500, 200);
    }

    @Override
    public ChatProtobuf.ChatOperateChangeReq build(Object... parameter) {
        ChatProtobuf.ChatOperateChangeReq.Builder builder = ChatProtobuf.ChatOperateChangeReq.newBuilder();
        builder.setRoomKey((String) parameter[0]);
        return builder.build();
    }
}
