/*
 * Forwards any bound click to GenderViewModel.onConfirm, ignoring the argument.
 */
package app.viewmodel;

import rx.functions.Action1;

class GenderSelectCallback implements Action1 {
    final GenderViewModel owner;

    GenderSelectCallback(GenderViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        owner.onConfirm();
    }
}
