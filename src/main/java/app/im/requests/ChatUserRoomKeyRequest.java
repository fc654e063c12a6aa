package app.im.requests;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ChatUserRoomKeyRequest extends BaseRequest<ChatProtobuf.ChatUserRoomKeyReq> {

    private long userId;

    public ChatUserRoomKeyRequest(long userId) {
        super(500, 800);
        this.userId = userId;
    }

    @Override
    public ChatProtobuf.ChatUserRoomKeyReq build(Object... parameter) {
        // Uses the userId fixed at construction; any parameters passed to build are ignored.
        return ChatProtobuf.ChatUserRoomKeyReq.newBuilder().setUserId(userId).build();
    }
}
