/*
 * Wraps one chat operation-end response as an event value. It is null until setValue runs, since
 * no constructor accepts it, and getValue returns whatever reference was stored last.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：聊天操作结束返回
 * <p/>
 * ============================================================
 **/
public class ChatOperateEndEvent implements ValueHolder<ChatProtobuf.ChatOperateEndResp> {
    private static final long serialVersionUID = -7909144143481054361L;
    private ChatProtobuf.ChatOperateEndResp data;//返回体

    @Override
    public ChatProtobuf.ChatOperateEndResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.ChatOperateEndResp event) {
        this.data = event;
    }
}
