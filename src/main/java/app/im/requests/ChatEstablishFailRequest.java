/*
 * Builds a ChatEstablishFailReq holding only a String room key from parameter[0] and passes 500
 * and 301 to BaseRequest. It has the same shape as the success request, which uses 300.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatEstablishFailRequest extends BaseRequest<ChatProtobuf.ChatEstablishFailReq> {

    public ChatEstablishFailRequest() {
        super(500, 301);
    }

    @Override
    public ChatProtobuf.ChatEstablishFailReq build(Object... parameter) {
        ChatProtobuf.ChatEstablishFailReq.Builder builder = ChatProtobuf.ChatEstablishFailReq.newBuilder();
        builder.setRoomKey((String) parameter[0]);
        return builder.build();
    }
}
