/*
 * Wraps one chat operation-change response as an event value. No constructor takes the response,
 * so getValue returns null until setValue stores one, and each later setValue replaces the
 * reference without copying.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：聊天操作过程返回
 * <p/>
 * ============================================================
 **/
public class ChatOperateChangeEvent implements ValueHolder<ChatProtobuf.ChatOperateChangeResp> {
    private static final long serialVersionUID = 5549798449104467685L;
    private ChatProtobuf.ChatOperateChangeResp data;

    @Override
    public ChatProtobuf.ChatOperateChangeResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.ChatOperateChangeResp event) {
        this.data = event;
    }
}
