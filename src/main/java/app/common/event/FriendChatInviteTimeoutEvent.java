/*
 * Holds a friend-chat-invite-timeout response with a canceled flag. The flag defaults to false and
 * is changed only by setCanceled.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友聊天邀请超时
 * <p/>
 * ============================================================
 **/

public class FriendChatInviteTimeoutEvent implements ValueHolder<ChatProtobuf.FriendChatInviteTimeoutResp> {
    private static final long serialVersionUID = -8321616045034639703L;
    /**
     * Null until setValue runs, since there is no constructor taking the response.
     */
    private ChatProtobuf.FriendChatInviteTimeoutResp data;

    private boolean canceled = false;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public ChatProtobuf.FriendChatInviteTimeoutResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.FriendChatInviteTimeoutResp event) {
        this.data = event;
    }
}
