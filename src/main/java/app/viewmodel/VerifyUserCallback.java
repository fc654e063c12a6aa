package app.viewmodel;

import com.melrovo.peace.global.AccountManager;
import m.d.b_2;

class VerifyUserCallback implements b_2<Void> {
    final VerifyCodeViewModel owner;

    VerifyUserCallback(VerifyCodeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        owner.activityView.setLoading(false, null);
        AccountManager.instance.loginWithPhone(owner.phone.get(), owner.buttonText.get(), new PhoneLoginCallback(this));
    }
}
