package app.viewmodel;

import android.os.Bundle;

import app.ui.fragment.VerifyCodeFragment;

import m.d.b_2;

class VerifyCodeAction implements b_2<Void> {

    final PhoneInputViewModel owner;

    VerifyCodeAction(PhoneInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        // Without a fragment container the click does nothing. Otherwise the current phone number
        // goes along under "phone_number".
        if (owner.containerViewModel != null) {
            Bundle params = new Bundle();

            params.putString("phone_number", owner.phoneNumber.get());

            owner.containerViewModel.showFragment(VerifyCodeFragment.class, "get_verify_code", params);
        }
    }
}
