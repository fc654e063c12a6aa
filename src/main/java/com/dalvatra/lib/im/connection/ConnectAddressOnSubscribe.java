/*
 * Emits the one given host and then completes, as the default address source for
 * AbstractConnection. It never calls onError, and outer is only stored.
 */
package com.dalvatra.lib.im.connection;

import rx.Observable;
import rx.Subscriber;

class ConnectAddressOnSubscribe implements Observable.OnSubscribe<String> {

    final AbstractConnection outer;
    final String host;

    ConnectAddressOnSubscribe(AbstractConnection outer, String host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        subscriber.onStart();
        subscriber.onNext(host);
        subscriber.onCompleted();
    }
}
