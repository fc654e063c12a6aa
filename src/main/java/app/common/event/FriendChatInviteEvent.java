/*
 * Holds a friend-chat-invite response alongside a receive timestamp, and the two are set
 * independently.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友聊天邀请通知
 * <p/>
 * ============================================================
 **/
public class FriendChatInviteEvent implements ValueHolder<ChatProtobuf.FriendChatInviteResp> {
    private static final long serialVersionUID = 922834878049492297L;
    private ChatProtobuf.FriendChatInviteResp data;

    /**
     * 收到邀请的时间
     */
    private long receiveInviteTime;

    /**
     * The timestamp is a plain long supplied by the caller. This class reads no clock and fixes no
     * unit, and the value is 0 until setReceiveInviteTime runs.
     */
    public long getReceiveInviteTime() {
        return receiveInviteTime;
    }

    public void setReceiveInviteTime(long receiveInviteTime) {
        this.receiveInviteTime = receiveInviteTime;
    }

    @Override
    public ChatProtobuf.FriendChatInviteResp getValue() {
        return data;
    }

    /**
     * Replaces only the response and leaves the stored timestamp untouched, so callers set both to
     * keep them matched.
     */
    @Override
    public void setValue(ChatProtobuf.FriendChatInviteResp event) {
        this.data = event;
    }
}
