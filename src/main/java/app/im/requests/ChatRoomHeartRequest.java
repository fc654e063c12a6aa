/*
 * Builds a ChatRoomHeart message holding the room key from parameter[0] and passes 500 and 700 to
 * BaseRequest. Each call starts a new builder, so each call returns a separate message.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatRoomHeartRequest extends BaseRequest<ChatProtobuf.ChatRoomHeart> {

    public ChatRoomHeartRequest() {
        super(500, 700);
    }

    @Override
    public ChatProtobuf.ChatRoomHeart build(Object... parameter) {
        ChatProtobuf.ChatRoomHeart.Builder builder = ChatProtobuf.ChatRoomHeart.newBuilder();
        builder.setRoomKey((String) parameter[0]);
        return builder.build();
    }
}
