/*
 * Stores the peer's basic user record in the presenter's peerUser and binds it with true as the
 * second argument. A failure is ignored, so peerUser stays unchanged.
 */
package app.match.call;

import com.melrovo.peace.model.dbmodel.UserBasic;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class UserBasicCallback implements DataCallback<UserBasic> {
    final VoiceCallPresenter owner;

    UserBasicCallback(VoiceCallPresenter owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(UserBasic response) {
        owner.peerUser = response;
        owner.bindUserInfo(owner.peerUser, true);
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {

    }
}
