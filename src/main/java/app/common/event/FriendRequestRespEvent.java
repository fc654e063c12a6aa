/*
 * Wraps a FriendRequestResp set only through setValue, so it is null after construction. It
 * carries the same payload type as FriendRequestEvent but is a distinct class.
 */
package app.common.event;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友请求的返回
 * <p/>
 * ============================================================
 **/
public class FriendRequestRespEvent implements ValueHolder<UserProtobuf.FriendRequestResp> {

    private static final long serialVersionUID = 1427148544804235124L;

    private UserProtobuf.FriendRequestResp requestResp;

    @Override
    public UserProtobuf.FriendRequestResp getValue() {
        return requestResp;
    }

    @Override
    public void setValue(UserProtobuf.FriendRequestResp event) {
        this.requestResp = event;
    }
}
