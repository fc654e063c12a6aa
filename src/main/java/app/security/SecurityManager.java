/*
 * Lazily created singleton that initializes the security SDK and hands out its storage, cipher and
 * signature wrappers. init must run first, because it stores the application context that each
 * wrapper is built with. It then starts the asynchronous initializer, runs the synchronous init
 * and builds the signature wrapper. Storage and cipher are built on first request, and so is the
 * signature if init threw before creating it.
 */
package app.security;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.dalvatra.lib.log.ILogger;

import d.h.a.storage.CryptoCodec;
import d.h.a.storage.PreferenceStore;
import d.h.a.storage.Transformer;

/**
 * Description:
 * 阿里安全组件的初始化，安全存储、加解密和签名
 */

public class SecurityManager {

    private static SecurityManager instance = null;
    private Context context;
    private Transformer signature;
    private CryptoCodec cipher;
    private PreferenceStore storage;
    /**
     * Logs under the shared SecurityConstants tag, not the caller's TAG, with the operation name,
     * the library error code and the exception.
     */
    public static void logSecurityError(String TAG, String operation, JAQException e) {
        ILogger.getLogger(SecurityConstants.LOG_TAG).error(operation + " error | code: " + e.getErrorCode(), e);
    }
    public static SecurityManager getInstance() {
        if (instance == null) {
            instance = new SecurityManager();
        }
        return instance;
    }
    public void init(Context context) {
        this.context = context.getApplicationContext();
        final String TAG = getClass().getSimpleName();
        final IInitializeComponent initializeComponent = SecurityGuardManager.getInitializer();
        initializeComponent.initializeAsync(this.context);
        try {
            // A nonzero return code is only logged as a warning and the signature wrapper is still
            // built; only a thrown JAQException skips building it.
            final int code = SecurityInit.Initialize(context);
            if (code == 0) {
                ILogger.getLogger(SecurityConstants.LOG_TAG).info("security init success");
            } else {
                ILogger.getLogger(SecurityConstants.LOG_TAG).warn("security init failed | code: " + code);
            }
            initSignature();
        } catch (JAQException e) {
            logSecurityError(TAG, "security init", e);
        }
    }
    private void initStorage() {
        storage = new AliSecurityStorage(context);
    }
    private void initCipher() {
        cipher = new AliSecurityCipher(context);
    }
    private void initSignature() {
        signature = new AliSecuritySignature(context);
    }
    public PreferenceStore getStorage() {
        if (storage == null) {
            initStorage();
        }
        return storage;
    }
    public CryptoCodec getCipher() {
        if (cipher == null) {
            initCipher();
        }
        return cipher;
    }
    public Transformer getSignature() {
        if (signature == null) {
            initSignature();
        }
        return signature;
    }
}
