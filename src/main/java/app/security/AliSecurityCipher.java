/*
 * Adapts the security SDK's SecurityCipher to the CryptoCodec interface, encrypting and decrypting
 * strings and byte arrays under a key the caller gives. Library errors are logged through
 * SecurityManager and never reach callers as exceptions.
 */
package app.security;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityCipher;

import d.h.a.storage.CryptoCodec;

/**
 * Description:使用阿里安全组件在本地实现加密和解密的功能
 */

public class AliSecurityCipher implements CryptoCodec {


    public static final String TAG = "AliSecurityCipher";

    private SecurityCipher cipher;

    public AliSecurityCipher(Context context) {
        cipher = new SecurityCipher(context);
    }

    @Override
    public String encrypt(String raw, String key) {
        try {
            return cipher.encryptString(raw, key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security encrypt string", e);
            // A failed encryption yields null rather than ciphertext.
            return null;
        }
    }

    @Override
    public byte[] encrypt(byte[] raw, String key) {
        try {
            return cipher.encryptBinary(raw, key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security encrypt binary", e);
            return null;
        }
    }

    @Override
    public String decrypt(String encypted, String key) {
        try {
            return cipher.decryptString(encypted, key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security decrypt string", e);
            // A failed decryption returns the input unchanged, so the caller gets the encrypted
            // text back and cannot tell failure from success by the type of the result.
            return encypted;
        }
    }

    @Override
    public byte[] decrypt(byte[] encypted, String key) {
        try {
            return cipher.decryptBinary(encypted, key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security decrypt binary", e);
            return encypted;
        }
    }

}
