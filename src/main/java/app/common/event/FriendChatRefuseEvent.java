/*
 * Wraps one friend-chat-refuse response as an event value. It starts null, because no constructor
 * takes it, and each setValue replaces the stored reference.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友拒绝聊天
 * <p/>
 * ============================================================
 **/
public class FriendChatRefuseEvent implements ValueHolder<ChatProtobuf.FriendChatRefuseResp> {
    private static final long serialVersionUID = -5796299350915180270L;
    private ChatProtobuf.FriendChatRefuseResp data;

    @Override
    public ChatProtobuf.FriendChatRefuseResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.FriendChatRefuseResp event) {
        this.data = event;
    }
}
