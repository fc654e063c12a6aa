package com.dalvatra.lib.im.connection;

import m.Ta;
import m.na;

class ConnectAddressOnSubscribe implements na.a_2<String> {

    final AbstractConnection outer;
    final String host;

    ConnectAddressOnSubscribe(AbstractConnection outer, String host) {
        this.outer = outer;
        this.host = host;
    }

    /**
     * Emits the host unchanged as the only value and then completes. No address resolution happens
     * here.
     */
    @Override
    public void call(Ta<? super String> subscriber) {
        subscriber.onStart();
        subscriber.onNext(host);
        subscriber.onCompleted();
    }
}
