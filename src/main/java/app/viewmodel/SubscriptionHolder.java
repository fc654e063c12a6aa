/*
 * Subscription hook for LikeViewModel: each new subscriber replaces the stored one, and nothing is
 * emitted when subscribing.
 */
package app.viewmodel;

import rx.Subscriber;
import rx.Observable;

class SubscriptionHolder implements Observable.OnSubscribe<Integer> {

    final LikeViewModel owner;

    SubscriptionHolder(LikeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        owner.subscriber = subscriber;
    }
}
