/*
 * Posts the invite notification again with the nickname fetched over HTTP; on failure nothing
 * happens and the title keeps the empty name.
 */
package app.feature;

import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

import com.melrovo.peace.model.dbmodel.UserBasic;

class NickNameCallback implements DataCallback<UserBasic> {
    final InviteNotifier owner;
    NickNameCallback(InviteNotifier o){
        owner=o;
    }
    @Override
    public void onResult(UserBasic model) {
        owner.showInviteNotification(model.getNickName());
    }

    @Override
    public void onFailure(ErrorModel error, Throwable msg) {

    }
}
