/*
 * Cookie store that can be iterated, filled in bulk, and emptied.
 */
package com.dalvatra.lib.net.cookie.cache;

import okhttp3.Cookie;

import java.util.Collection;

public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
