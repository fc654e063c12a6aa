/*
 * Pairs a user id with a FriendStatusModel, both given at construction and each replaceable
 * separately. A receiver can therefore tell which user the status applies to.
 */
package app.common.event;

import com.melrovo.peace.model.FriendStatusModel;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：好友关系状态的消息
 * <p/>
 * ============================================================
 **/

public class FriendStatusEvent implements ValueHolder<FriendStatusModel> {
    private static final long serialVersionUID = 840126471408828122L;
    /**
     * setValue never touches this id, so replacing the model alone can leave the pair mismatched.
     */
    private long userId;
    private FriendStatusModel event;

    public FriendStatusEvent(long userId, FriendStatusModel event) {
        this.userId = userId;
        this.event = event;
    }

    @Override
    public FriendStatusModel getValue() {
        return event;
    }

    @Override
    public void setValue(FriendStatusModel event) {
        this.event = event;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
