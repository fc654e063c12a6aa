/*
 * Stand-in for the Alibaba security SDK (JAQ) secure storage, which is not served. The values are
 * kept in the app's private SharedPreferences file "security_storage" (not encrypted). putString
 * answers 1 on success, as the SDK does; a missing key reads as null.
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityStorage {

    private static final int ERROR_STORE = 603;

    private final SharedPreferences preferences;

    public SecurityStorage(Context context) {
        preferences = context.getSharedPreferences("security_storage", Context.MODE_PRIVATE);
    }

    public int putString(String key, String value) throws JAQException {
        if (key == null) {
            throw new JAQException("key is null", ERROR_STORE);
        }
        return preferences.edit().putString(key, value).commit() ? 1 : 0;
    }

    public String getString(String key) throws JAQException {
        if (key == null) {
            throw new JAQException("key is null", ERROR_STORE);
        }
        return preferences.getString(key, null);
    }

    public void removeString(String key) throws JAQException {
        if (key == null) {
            throw new JAQException("key is null", ERROR_STORE);
        }
        preferences.edit().remove(key).commit();
    }
}
