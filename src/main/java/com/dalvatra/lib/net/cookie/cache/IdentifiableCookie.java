package com.dalvatra.lib.net.cookie.cache;

import j.v;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wraps a cookie so that cookies are compared by name, domain, path, secure and host-only flags,
 * letting a newer cookie replace an equal older one in the cache.
 */
@SuppressWarnings("WeakerAccess")
class IdentifiableCookie {

    static List<IdentifiableCookie> wrapAll(Collection<v> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (v cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    private v cookie;

    IdentifiableCookie(v cookie) {
        this.cookie = cookie;
    }

    v getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        // Only e(), a(), f(), h() and c() are compared, so cookies differing in any other field
        // count as equal.
        if (!(other instanceof IdentifiableCookie)) return false;
        IdentifiableCookie that = (IdentifiableCookie) other;
        // A null e(), a() or f() on this cookie throws NullPointerException here.
        return that.cookie.e().equals(this.cookie.e())
                && that.cookie.a().equals(this.cookie.a())
                && that.cookie.f().equals(this.cookie.f())
                && that.cookie.h() == this.cookie.h()
                && that.cookie.c() == this.cookie.c();
    }

    @Override
    public int hashCode() {
        // Uses the same five values as equals; change both together or HashSet lookups break.
        int hash = 17;
        hash = 31 * hash + cookie.e().hashCode();
        hash = 31 * hash + cookie.a().hashCode();
        hash = 31 * hash + cookie.f().hashCode();
        hash = 31 * hash + (cookie.h() ? 0 : 1);
        hash = 31 * hash + (cookie.c() ? 0 : 1);
        return hash;
    }
}
