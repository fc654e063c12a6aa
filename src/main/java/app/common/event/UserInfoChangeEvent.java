/*
 * Wraps a user-info-change response from UserProtobuf, supplied at construction. setValue
 * overwrites it, and getValue returns the last stored reference, which may be null.
 */
package app.common.event;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * 用户信息变更消息
 */
public class UserInfoChangeEvent implements ValueHolder<UserProtobuf.UserInfoChangeResp>{
    private UserProtobuf.UserInfoChangeResp resp;

    public UserInfoChangeEvent(UserProtobuf.UserInfoChangeResp resp) {
        this.resp = resp;
    }

    @Override
    public UserProtobuf.UserInfoChangeResp getValue() {
        return resp;
    }

    @Override
    public void setValue(UserProtobuf.UserInfoChangeResp event) {
        this.resp = event;
    }
}
