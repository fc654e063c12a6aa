package app.viewmodel;

import com.melrovo.peace.global.AccountManager;

import m.d.b_2;

class LoginAction implements b_2<Void> {

    final TabViewModel owner;

    LoginAction(TabViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        // Called before the request; LoginCallback dismisses the view on either outcome.
        owner.activityView.setLoading(false, null);
        AccountManager.instance.loginAsGuest(new LoginCallback(this));
    }
}
