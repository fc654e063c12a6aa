package app.viewmodel;

import m.d.b_2;

class GenderSelectCallback implements b_2 {
    final GenderViewModel owner;

    GenderSelectCallback(GenderViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        owner.onConfirm();
    }
}
