/*
 * Starts the third-party SDKs (security, push, analytics and sharing, upload and voice) and holds
 * the privacy agreement flag. initAll runs every step in a fixed order. Each init method can also
 * be called on its own and is guarded by its own flag. That flag is set only after the SDK call
 * returns, so a call that throws leaves it false and a later call tries again.
 */
package app.feature

import android.content.Context
import com.melrovo.peace.upload.UploadUtil
import com.melrovo.peace.upload.UploadRequest
import com.dalvatra.lib.log.ILogger
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.fragment.FragmentApplication
import app.fragment.LifecycleManager
import d.h.a.audiolive.AudioLiveService
import app.push.PushInitializer
import app.umeng.PageTrackingCallbacks
import app.SqlLogConfig
import modules.client.core.agora.AgoraCallback
import d.b.a.http.HttpHolder
import push.system.SystemPushReceiver
import app.security.SecurityManager
import app.core.PreferenceManager

/**
 * description: sdk 初始化
 */
object SdkInitializer {

    private var umInitialized = false

    private var securityInitialized = false

    private var jpushInitialized = false

    private var agoraInitialized = false

    private var qiniuInitialized = false

    /**
     * Starts from the persisted flag, and every later assignment of isAgreePrivacy is written back
     * to the same preference key.
     */
    private val agreePrivacyDelegate =
        PrivacyAgreementObserver(
            PreferenceManager.getDefaultPreferences()
                .getBoolean("key_privacy_agreement_status", false)
        )

    var isAgreePrivacy by agreePrivacyDelegate

    fun attachContext(context: Context?) {
        // 空实现
    }

    @JvmStatic
    fun initAll(context: Context?) {
        // Runs first, passing true to HttpHolder's init before any SDK is started.
        setPrivacyAgreedFlag()
        initSecurity(context)
        initJPush(context)
        initUmeng(context)
        initQiniu()
        initAgora(context)
    }

    private fun setPrivacyAgreedFlag() {
        HttpHolder.INSTANCE.init(true)
    }

    /**
     * 移动安全
     */
    fun initSecurity(context: Context?) {
        if (securityInitialized) {
            return
        }
        SecurityManager.getInstance().init(context)
        ILogger.getLogger("READ").info("SecurityComponent init success")
        securityInitialized = true
    }

    fun initJPush(context: Context?) {
        if (jpushInitialized) {
            return
        }
        PushInitializer.init(context, SqlLogConfig.isDebug, SystemPushReceiver())
        ILogger.getLogger("READ").info("JPush init success")
        jpushInitialized = true
    }

    fun initUmeng(context: Context?) {
        if (umInitialized) {
            return
        }
        // The third argument is passed as null here. Encryption and logging are set right after,
        // with logging tied to SqlLogConfig.isDebug.
        UMConfigure.init(
            context, UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        UMConfigure.setEncryptEnabled(true)
        UMConfigure.setLogEnabled(SqlLogConfig.isDebug)
        ShareConfigurator.initShareSdk(context)
        MobclickAgent.enableEncrypt(true)
        MobclickAgent.setDebugMode(SqlLogConfig.isDebug)
        // One PageTrackingCallbacks instance is registered for both fragment and activity
        // lifecycle events on the application's LifecycleManager.
        val umLifecycleCallback =
            PageTrackingCallbacks()
        LifecycleManager.getInstance(FragmentApplication.getInstance())
            .addFragmentCallbacks(umLifecycleCallback)
        LifecycleManager.getInstance(FragmentApplication.getInstance())
            .addActivityCallbacks(umLifecycleCallback)
        ILogger.getLogger("READ").info("UM init success")
        umInitialized = true
    }

    /**
     * 七牛上传
     */
    fun initQiniu() {
        if (qiniuInitialized) {
            return
        }
        // Builds the upload utility with UploadRequest as its upload service.
        UploadUtil.newBuilder().setUploadService(UploadRequest()).build2()
        ILogger.getLogger("READ").info("Qiniu init success")
        qiniuInitialized = true
    }

    /**
     * 声网
     */
    fun initAgora(context: Context?) {
        if (agoraInitialized) {
            return
        }
        // The callback is attached before init, so it is in place once the service starts.
        AudioLiveService.instance.setCallback(AgoraCallback())
            .init(context)
        ILogger.getLogger("READ").info("Agora init success")
        agoraInitialized = true
    }

}
