/*
 * Carries a chat-matching queue response from MatcherProtobuf. It is supplied at construction,
 * replaceable via setValue, and returned as the same reference by getValue.
 */
package app.common.event;

import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：聊天配对队列状态返回
 * <p/>
 * ============================================================
 **/
public class MatchChatQueueEvent implements ValueHolder<MatcherProtobuf.MatchChatQueueResp>{

    private MatcherProtobuf.MatchChatQueueResp chatQueue;

    public MatchChatQueueEvent(MatcherProtobuf.MatchChatQueueResp chatQueue) {
        this.chatQueue = chatQueue;
    }

    @Override
    public MatcherProtobuf.MatchChatQueueResp getValue() {
        return chatQueue;
    }

    @Override
    public void setValue(MatcherProtobuf.MatchChatQueueResp event) {
        this.chatQueue = event;
    }
}
