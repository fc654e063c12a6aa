/*
 * Reads the stored basic profile for userId from the user database that resolveUserDbName returns,
 * for ChatDbManager to run; InviteNotifier treats a null result as not cached.
 */
package app.feature;

import app.db.manager.ChatDbManager;

import com.melrovo.peace.model.dbmodel.UserBasic;

import java.util.concurrent.Callable;

class UserBasicCallable implements Callable<UserBasic> {
    final InviteNotifier owner;
    final long userId;
    UserBasicCallable(InviteNotifier o,long uid){
        owner=o;userId=uid;
    }
    @Override
    public UserBasic call() throws Exception {
        return ChatDbManager.resolveUserDbName().findUserBasic(userId);
    }
}
