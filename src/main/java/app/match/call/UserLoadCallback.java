/*
 * Stores a loaded UserBasic on the owning FriendCallPresenter and then calls showProfile, so the
 * profile is drawn from the new data. A failed load does nothing and leaves userBasic unchanged.
 */
package app.match.call;

import com.melrovo.peace.model.dbmodel.UserBasic;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class UserLoadCallback implements DataCallback<UserBasic> {

    final FriendCallPresenter owner;

    UserLoadCallback(FriendCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(UserBasic data) {
        owner.userBasic = data;
        owner.showProfile();
    }

    @Override
    public void onFailure(ErrorModel code, Throwable throwable) {

    }
}
