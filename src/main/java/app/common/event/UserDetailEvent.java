/*
 * Wraps one UserDetail passed to the constructor. setValue replaces it with no copy, so getValue
 * returns the very object last stored and changes to it are seen by every holder.
 */
package app.common.event;

import com.melrovo.peace.model.UserDetail;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：用户信息发生变化的消息
 * <p/>
 * ============================================================
 **/
public class UserDetailEvent implements ValueHolder<UserDetail> {
    private UserDetail userDetail;

    public UserDetailEvent(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    public UserDetail getValue() {
        return userDetail;
    }

    @Override
    public void setValue(UserDetail event) {
        this.userDetail = event;
    }
}
