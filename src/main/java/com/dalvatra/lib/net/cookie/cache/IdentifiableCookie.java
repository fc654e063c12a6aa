/*
 * Wraps okhttp cookies so that cookie identity, not full content, decides equality in hash-based
 * collections.
 */
package com.dalvatra.lib.net.cookie.cache;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wraps a cookie so that cookies are compared by name, domain, path, secure and host-only flags,
 * letting a newer cookie replace an equal older one in the cache.
 */
@SuppressWarnings("WeakerAccess")
class IdentifiableCookie {

    /**
     * Keeps the input order and sizes the list to the input count.
     */
    static List<IdentifiableCookie> wrapAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    private Cookie cookie;

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) return false;
        IdentifiableCookie that = (IdentifiableCookie) other;
        // Value and expiry are ignored, so a newer cookie with the same name, domain, path, secure
        // and host-only flags equals the stored one.
        return that.cookie.name().equals(this.cookie.name())
                && that.cookie.domain().equals(this.cookie.domain())
                && that.cookie.path().equals(this.cookie.path())
                && that.cookie.secure() == this.cookie.secure()
                && that.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals compares, so equal wrappers always give equal
        // hashes, as HashSet requires.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
