/*
 * Adapts the security SDK's SecuritySignature to the Transformer interface, signing a string with
 * a key and logging any library error.
 */
package app.security;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecuritySignature;

import d.h.a.storage.Transformer;

/**
 * Description: 使用阿里安全组件进行签名
 */

public class AliSecuritySignature implements Transformer {

    private static final String TAG = "AliSecuritySignature";

    private SecuritySignature signature;

    public AliSecuritySignature(Context context) {
        signature = new SecuritySignature(context);
    }

    @Override
    public String transform(String raw, String key) {
        try {
            return signature.sign(raw, key);
        } catch (JAQException e) {
            SecurityManager.logSecurityError(TAG, "security sign", e);
            // On failure the caller still gets a string, holding the operation name, error code
            // and message in place of a signature.
            return "security sign" + " errorCode:" + e.getErrorCode() + "  errorMsg:" + e.getMessage();
        }

    }
}
