/*
 * Holds a friend-chat-cancel response plus a canceled flag that starts false and changes only
 * through setCanceled.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友聊天取消
 * <p/>
 * ============================================================
 **/
public class FriendChatCancelEvent implements ValueHolder<ChatProtobuf.FriendChatCancelResp> {
    private static final long serialVersionUID = 831693011394149992L;

    /**
     * No constructor takes the response, so it stays null until setValue stores one.
     */
    private ChatProtobuf.FriendChatCancelResp data;

    private boolean canceled = false;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public ChatProtobuf.FriendChatCancelResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.FriendChatCancelResp event) {
        this.data = event;
    }
}
