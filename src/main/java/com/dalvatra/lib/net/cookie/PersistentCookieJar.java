package com.dalvatra.lib.net.cookie;

import com.dalvatra.lib.net.cookie.cache.CookieCache;
import com.dalvatra.lib.net.cookie.persistence.CookiePersistor;

import okhttp3.HttpUrl;
import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cache is the in-memory view and the persistor mirrors it. Methods are synchronized so the
 * two change together.
 */
public class PersistentCookieJar implements ClearableCookieJar {

    protected CookieCache cache;
    protected CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor headerCookiePersistor) {
        this.cache = cache;
        this.persistor = headerCookiePersistor;
        // The cache is seeded from the persistor on construction.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Every given cookie is cached; only persistent cookies are saved.
        cache.addAll(cookies);
        persistor.saveAll(filterPersistentCookies(cookies));
    }

    /**
     * Returns only the persistent cookies
     */
    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (cookie.persistent()) { // Cookie is persistent
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized java.util.List<Cookie> loadForRequest(HttpUrl url) {
        // Expired cookies are removed from the cache and then from the persistor in one batch.
        // Only unexpired cookies that match url are returned.
        List<Cookie> cookiesToRemove = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();

            if (isCookieExpired(currentCookie)) {
                cookiesToRemove.add(currentCookie);
                // Removal goes through the iterator so the loop does not hit a
                // ConcurrentModificationException.
                it.remove();

            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(cookiesToRemove);

        return validCookies;
    }

    protected static boolean isCookieExpired(Cookie cookie) {
        // An expiresAt() equal to the current millis still counts as unexpired.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void reloadFromPersistor() {
        // The cache is cleared first so entries gone from the persistor do not linger.
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
