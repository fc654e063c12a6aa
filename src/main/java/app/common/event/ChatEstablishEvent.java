/*
 * Holds one chat-established response from ChatProtobuf as the event value, plus a cancel flag.
 * getValue and setValue read and replace that single reference with no copy or check, so a null
 * response is stored as given.
 */
package app.common.event;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：聊天接通返回
 * <p/>
 * ============================================================
 **/
public class ChatEstablishEvent implements ValueHolder<ChatProtobuf.ChatEstablishResp>{
    private static final long serialVersionUID = -4177638037248661180L;

    private ChatProtobuf.ChatEstablishResp data;//返回体
    /**
     * Starts false, and only setCancel changes it.
     */
    private boolean cancel = false;

    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public ChatProtobuf.ChatEstablishResp getValue() {
        return data;
    }

    @Override
    public void setValue(ChatProtobuf.ChatEstablishResp event) {
        this.data = event;
    }
}
