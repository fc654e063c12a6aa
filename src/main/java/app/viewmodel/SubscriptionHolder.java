package app.viewmodel;

import m.Ta;
import m.na;

class SubscriptionHolder implements na.a_2<Integer> {

    final LikeViewModel owner;

    SubscriptionHolder(LikeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Ta<? super Integer> subscriber) {
        // Each new subscriber replaces the one previously held by the owner.
        owner.subscriber = subscriber;
    }
}
