/*
 * Builds a ChatEstablishSuccessReq from the room key given as the first build argument and passes
 * 500 and 300 to the BaseRequest constructor.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatEstablishSuccessRequest extends BaseRequest<ChatProtobuf.ChatEstablishSuccessReq> {

    public ChatEstablishSuccessRequest() {
        super(500, 300);
    }

    @Override
    public ChatProtobuf.ChatEstablishSuccessReq build(Object... parameter) {
        ChatProtobuf.ChatEstablishSuccessReq.Builder builder = ChatProtobuf.ChatEstablishSuccessReq.newBuilder();
        // Only parameter[0] is read, and it must be a String, or the cast fails.
        builder.setRoomKey((String) parameter[0]);
        return builder.build();
    }
}
