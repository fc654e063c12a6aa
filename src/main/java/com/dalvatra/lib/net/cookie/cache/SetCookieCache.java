/*
 * Keeps cookies in a HashSet of IdentifiableCookie wrappers, so at most one cookie per identity is
 * stored, and exposes the plain cookies through an unwrapping iterator.
 */
package com.dalvatra.lib.net.cookie.cache;

import okhttp3.Cookie;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Cookie set cache.
 * <p>{@link #addAll(Collection)}, {@link #clear()} and {@link #iterator()} are the only methods allowed for this collection.
 */
public class SetCookieCache implements CookieCache {

    private Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (IdentifiableCookie cookie : IdentifiableCookie.wrapAll(newCookies)) {
            // HashSet.add keeps an existing equal element, so the old cookie is removed first to
            // let the new one replace it.
            cookies.remove(cookie);
            cookies.add(cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new SetCookieCacheIterator();
    }

    /**
     * Unwraps each element and forwards remove to the set iterator, so callers can drop cookies
     * while iterating.
     */
    private class SetCookieCacheIterator implements Iterator<Cookie> {

        private Iterator<IdentifiableCookie> iterator;

        public SetCookieCacheIterator() {
            iterator = cookies.iterator();
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Cookie next() {
            return iterator.next().getCookie();
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }
}
