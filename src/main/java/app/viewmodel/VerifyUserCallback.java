/*
 * Bound verify action: clears the loading state, then logs in with the entered phone number and
 * code. PhoneLoginCallback handles the reply.
 */
package app.viewmodel;

import com.melrovo.peace.global.AccountManager;
import rx.functions.Action1;

class VerifyUserCallback implements Action1<Void> {
    final VerifyCodeViewModel owner;

    VerifyUserCallback(VerifyCodeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        owner.activityView.setLoading(false, null);
        // Both values are read at click time from the observable fields, so whatever the user last
        // typed is sent.
        AccountManager.instance.loginWithPhone(owner.phoneNumber.get(), owner.verifyCode.get(), new PhoneLoginCallback(this));
    }
}
