package com.dalvatra.lib.im.listener;

import rx.Observable;

/**
 * Resolves a key; the result comes back as an Observable of String.
 */
public interface KeyResolver {
    Observable<String> resolve(String key);
}
