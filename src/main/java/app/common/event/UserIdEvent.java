/*
 * Carries a user id as a primitive long, boxed to Long on read.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：用户id消息
 * <p/>
 * ============================================================
 **/
public class UserIdEvent implements ValueHolder<Long> {
    private long userId;

    public UserIdEvent(long userId) {
        this.userId = userId;
    }

    @Override
    public Long getValue() {
        return userId;
    }

    @Override
    public void setValue(Long event) {
        // Unboxing the Long means passing null throws NullPointerException.
        this.userId = event;
    }
}
