package app.viewmodel;

import com.melrovo.peace.model.dbmodel.UserBasic;

import download.model.ErrorModel;
import net.obterix.listener.DataCallback;

/**
 * The chat partner's profile from the server replaces the one the page was opened with. A failure
 * keeps the shown profile.
 */
class UserInfoSubscriber implements DataCallback<UserBasic> {
    final UserProfilePresenter owner;

    UserInfoSubscriber(UserProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(UserBasic userBasic) {
        owner.bindUser(userBasic);
    }

    @Override
    public void onFailure(ErrorModel error, Throwable throwable) {

    }
}
