/*
 * Carries a friend-added response from UserProtobuf. The response is given at construction,
 * swappable through setValue, and returned as the same reference by getValue.
 */
package app.common.event;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：添加好友的消息
 * <p/>
 * ============================================================
 **/
public class UserFriendsAddEvent implements ValueHolder<UserProtobuf.UserFriendsAddResp> {

    private UserProtobuf.UserFriendsAddResp event;

    public UserFriendsAddEvent(UserProtobuf.UserFriendsAddResp event) {
        this.event = event;
    }

    @Override
    public UserProtobuf.UserFriendsAddResp getValue() {
        return event;
    }

    @Override
    public void setValue(UserProtobuf.UserFriendsAddResp event) {
        this.event = event;
    }
}
