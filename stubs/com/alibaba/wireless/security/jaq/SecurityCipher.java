/*
 * Stand-in for the Alibaba security SDK (JAQ) cipher component, which is not served. Its keys live
 * in the SDK's secured image, which this build does not have, so nothing can be encrypted or
 * decrypted: every call fails with a JAQException (error code ERROR_NO_KEY).
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityCipher {

    public static final int ERROR_NO_KEY = 602;

    public SecurityCipher(Context context) {
    }

    public String encryptString(String raw, String key) throws JAQException {
        throw new JAQException("security cipher is not available", ERROR_NO_KEY);
    }

    public byte[] encryptBinary(byte[] raw, String key) throws JAQException {
        throw new JAQException("security cipher is not available", ERROR_NO_KEY);
    }

    public String decryptString(String encrypted, String key) throws JAQException {
        throw new JAQException("security cipher is not available", ERROR_NO_KEY);
    }

    public byte[] decryptBinary(byte[] encrypted, String key) throws JAQException {
        throw new JAQException("security cipher is not available", ERROR_NO_KEY);
    }
}
