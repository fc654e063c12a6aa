package com.dalvatra.lib.net.cookie;

import okhttp3.CookieJar;

/**
 * A cookie jar that can be cleared.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Reloads all cookies from the persistor.
     */
    void reloadFromPersistor();

    /**
     * Clear all the cookies from the jar and the persistor.
     */
    void clear();
}
