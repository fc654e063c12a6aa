/*
 * Click handler that sends STATE_RESET to the like model's subscriber without changing its count
 * or liked flag; with no subscriber it does nothing.
 */
package app.viewmodel;

import rx.functions.Action1;

class ResetClickAction implements Action1<Void> {

    final LikeViewModel owner;

    ResetClickAction(LikeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        if (owner.subscriber != null) {
            owner.subscriber.onNext(LikeViewModel.STATE_RESET);
        }
    }

}
