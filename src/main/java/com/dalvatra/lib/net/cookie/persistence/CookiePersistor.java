package com.dalvatra.lib.net.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Durable store behind PersistentCookieJar. Cookies are identified by name, domain, path, secure
 * and host-only, so saving a cookie replaces the stored one with the same identity.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
