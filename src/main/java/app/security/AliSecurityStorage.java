/*
 * Adapts the security SDK's SecurityStorage to the PreferenceStore interface for keyed string
 * storage, logging library errors instead of throwing them.
 */
package app.security;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityStorage;

import d.h.a.storage.PreferenceStore;

/**
 * Description:  阿里安全组件的 安全存储 字符串功能
 */

public class AliSecurityStorage implements PreferenceStore {

    private static final String TAG = "AliSecurityStorage";

    private SecurityStorage storage;

    public AliSecurityStorage(Context context) {
        storage = new SecurityStorage(context);
    }

    @Override
    public int putString(String key, String value) {
        try {
            // Success returns the library's own result code. On failure the exception's error code
            // is returned instead, so callers get one int either way.
            return storage.putString(key, value);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security put string", e);
            return e.getErrorCode();
        }
    }



    @Override
    public void removeString(String key) {
        try {
            storage.removeString(key);
        } catch (JAQException e) {
            // Removal failures are only logged, and the caller gets no signal of them.
            SecurityManager.logSecurityError(TAG, "security remove string", e);
        }
    }

    @Override
    public String getString(String key) {
        try {
            return storage.getString(key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security get string", e);
            // A read failure comes back as an empty string, not null.
            return "";
        }
    }

}
