/*
 * Click handler that replaces the current fragment with the verify-code fragment, passing the
 * typed phone number under phone_number.
 */
package app.viewmodel;

import android.os.Bundle;

import app.ui.fragment.VerifyCodeFragment;

import rx.functions.Action1;

class VerifyCodeAction implements Action1<Void> {

    final PhoneInputViewModel owner;

    VerifyCodeAction(PhoneInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        // Without a fragment stack the click does nothing.
        if (owner.containerViewModel != null) {
            Bundle params = new Bundle();

            params.putString("phone_number", owner.phoneNumber.get());

            owner.containerViewModel.replaceWith(VerifyCodeFragment.class, "get_verify_code", params);
        }
    }
}
