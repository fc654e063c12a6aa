package com.dalvatra.lib.net.cookie;

import com.dalvatra.lib.net.cookie.cache.CookieCache;
import com.dalvatra.lib.net.cookie.persistence.CookiePersistor;

import j.H;
import j.v;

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
    public synchronized void a(H url, List<v> cookies) {
        // Every given cookie is cached and saved; none are filtered here.
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    /**
     * Returns only the persistent cookies
     */
    private static List<v> filterPersistentCookies(List<v> cookies) {
        List<v> persistentCookies = new ArrayList<>();

        for (v cookie : cookies) {
            if (cookie.g()) { // Cookie is persistent
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized java.util.List<v> a(H url) {
        // Expired cookies are removed from the cache and then from the persistor in one batch.
        // Only unexpired cookies for which a(url) is true are returned.
        List<v> cookiesToRemove = new ArrayList<>();
        List<v> validCookies = new ArrayList<>();

        for (Iterator<v> it = cache.iterator(); it.hasNext(); ) {
            v currentCookie = it.next();

            if (isCookieExpired(currentCookie)) {
                cookiesToRemove.add(currentCookie);
                // Removal goes through the iterator so the loop does not hit a
                // ConcurrentModificationException.
                it.remove();

            } else if (currentCookie.a(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(cookiesToRemove);

        return validCookies;
    }

    protected static boolean isCookieExpired(v cookie) {
        // A b() equal to the current millis still counts as unexpired.
        return cookie.b() < System.currentTimeMillis();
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
