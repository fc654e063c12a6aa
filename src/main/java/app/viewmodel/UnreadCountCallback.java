/*
 * Callback that copies an unread-count reply into the owner's messageCount.
 */
package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class UnreadCountCallback implements DataCallback<ResultRes<Integer>> {

    final FriendsViewModel owner;

    UnreadCountCallback(FriendsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultRes<Integer> integerResultRes) {
        // A null reply or a null result leaves the count unchanged, and failures are ignored as
        // well.
        if (integerResultRes != null && integerResultRes.getResult() != null) {
            owner.messageCount.set(integerResultRes.getResult());
        }
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {

    }
}
