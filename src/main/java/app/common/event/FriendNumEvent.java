/*
 * Carries a friend count as a primitive int, boxed to Integer when read.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友数量的消息
 * <p/>
 * ============================================================
 **/
public class FriendNumEvent implements ValueHolder<Integer> {
    private int friendNum;

    public FriendNumEvent(int friendNum) {
        this.friendNum = friendNum;
    }

    @Override
    public Integer getValue() {
        return friendNum;
    }

    @Override
    public void setValue(Integer event) {
        // Unboxing the argument means passing null throws NullPointerException.
        this.friendNum = event;
    }
}
