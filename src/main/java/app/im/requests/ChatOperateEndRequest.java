/*
 * Builds a ChatOperateEndReq from a String room key in parameter[0] and passes 500 and 201 to
 * BaseRequest. An empty argument list throws ArrayIndexOutOfBoundsException.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatOperateEndRequest extends BaseRequest<ChatProtobuf.ChatOperateEndReq> {

    public ChatOperateEndRequest() {
        super(500, 201);
    }

    @Override
    public ChatProtobuf.ChatOperateEndReq build(Object... parameter) {
        ChatProtobuf.ChatOperateEndReq.Builder builder = ChatProtobuf.ChatOperateEndReq.newBuilder();
        builder.setRoomKey((String) parameter[0]);
        return builder.build();
    }
}
