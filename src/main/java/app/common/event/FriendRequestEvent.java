/*
 * Wraps a FriendRequestResp given at construction. It holds the same protobuf type as
 * FriendRequestRespEvent, but it is a separate class and starts with a value.
 */
package app.common.event;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：请求加对方为好友的反馈事件
 * <p/>
 * ============================================================
 **/
public class FriendRequestEvent implements ValueHolder<UserProtobuf.FriendRequestResp> {

    private static final long serialVersionUID = -6961858913954783765L;
    private UserProtobuf.FriendRequestResp event;

    /**
     * Stores the reference as given, and null is not rejected.
     */
    public FriendRequestEvent(UserProtobuf.FriendRequestResp event) {
        this.event = event;
    }

    @Override
    public UserProtobuf.FriendRequestResp getValue() {
        return event;
    }

    @Override
    public void setValue(UserProtobuf.FriendRequestResp event) {
        this.event = event;
    }
}
