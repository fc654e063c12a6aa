/*
 * Stores each cookie as one string entry whose key is built from its scheme, domain, path, name
 * and host-only flag. Saving a cookie with the same key overwrites the older value. Every change
 * is written with commit, which writes synchronously before returning.
 */
package com.dalvatra.lib.net.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps the cookies in the SharedPreferences file "CookiePersistence", one entry per cookie, each
 * stored as a SerializableCookie string.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Entries that can no longer be decoded are skipped.
     */
    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // Every value in this file is expected to be a string written by saveAll.
            Cookie cookie = SerializableCookie.decode((String) entry.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // If encode returns null, putString with a null value removes the key instead of
            // storing it.
            editor.putString(createCookieKey(cookie), SerializableCookie.encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        // Empties the whole preferences file, including entries that loadAll could not decode.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * E.g. "https://example.com/|sid" for a secure cookie sid on example.com, path "/".
     */
    private static String createCookieKey(Cookie cookie) {
        // removeAll must build the same key as saveAll, so a change here leaves entries saved
        // earlier out of removeAll's reach.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|"
                + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
    }
}
