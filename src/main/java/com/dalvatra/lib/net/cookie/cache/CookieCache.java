package com.dalvatra.lib.net.cookie.cache;

import j.v;

import java.util.Collection;

/**
 * Iterators must support remove(); expired cookies are dropped through them.
 */
public interface CookieCache extends Iterable<v> {

    void addAll(Collection<v> cookies);

    void clear();
}
