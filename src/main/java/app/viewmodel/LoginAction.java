/*
 * Click handler for guest login: it updates the view's loading state and starts the guest login,
 * whose reply goes to LoginCallback.
 */
package app.viewmodel;

import com.melrovo.peace.global.AccountManager;

import rx.functions.Action1;

class LoginAction implements Action1<Void> {

    final TabViewModel owner;

    LoginAction(TabViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        owner.activityView.setLoading(false, null);
        AccountManager.instance.loginAsGuest(new LoginCallback(this));
    }
}
