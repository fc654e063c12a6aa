/*
 * Keeps the privacy policy state in the jm_data preferences: the last summary and update policy
 * records, stored as serialized strings, and the version the user agreed to, where -1 means no
 * agreement. fetchPolicy fills the records through PolicyFetchCallback, and the status methods
 * compare the agreed version with those records. The init block runs before the first use of any
 * member, so legacy data is moved to the new keys first.
 */
package app.feature

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.melrovo.peace.model.PrivacyPolicyRes
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.SharedPrefsUtils
import app.net.http.HttpManager
import request.params.RequestParams
import d.b.a.http.ApiEndpoint

/**
 * description: 隐私政策
 */
object PrivacyPolicyManager {

    private const val TAG = "PrivacyPolicy"

    const val TYPE_SUMMARY = 0

    const val TYPE_UPDATE = 1

    private const val KEY_SUMMARY_RES = "policy_summary_res"

    private const val KEY_UPDATE_RES = "policy_update_res"

    private const val KEY_AGREE_VERSION = "policy_agree_version"

    /**
     * One-time migration: the legacy policy string moves to KEY_SUMMARY_RES, and if the legacy
     * agree flag was set, that record's versionId becomes the agreed version. Both legacy keys are
     * then removed, so this block finds nothing on later runs.
     */
    init {
        SPUtils.getInstance("jm_data").apply {
            val str = getString("userPrivacyPolicyVersionId")
            if (!TextUtils.isEmpty(str)) {
                ILogger.getLogger(TAG).info("has legacy privacy policy,copy into new key")
                put(KEY_SUMMARY_RES, str)
                remove("userPrivacyPolicyVersionId")
                val isAgree = getBoolean("isAgreePrivacyPolicy", false)
                if (isAgree) {
                    (SharedPrefsUtils.deserialize(str) as PrivacyPolicyRes?)?.also {
                        put(KEY_AGREE_VERSION, it.versionId)
                    }
                }
                remove("isAgreePrivacyPolicy")
            }
        }
    }

    /**
     * 0 means never agreed, 1 means agreed but a newer update record exists, and -1 means agreed
     * and current; for example, agreed 3 with an update record of 5 gives 1.
     */
    fun getAgreementStatus(): Int {
        return if (!hasAgreed())
            0
        else if (isUpdateRequired())
            1
        else
            -1
    }

    fun refreshAgreement() {
        var agreeVersion = getAgreeVersion()
        val latestVersion = getLatestVersion()
        // Nothing changes when a stored record is newer than the agreed version.
        if (latestVersion > agreeVersion) {
            return
        }
        val updateRes = getUpdateRes()
        val summaryRes = getSummaryRes()
        // With no update record, or with the agreed version equal to the summary's, the value
        // resets to -1 (not agreed). Otherwise it steps back by one: agreed 4 with summary 3
        // stores 3, which still counts as agreed.
        agreeVersion = when {
            updateRes == null -> {
                -1
            }
            summaryRes == null || agreeVersion != summaryRes.versionId -> {
                agreeVersion - 1
            }
            else -> {
                -1
            }
        }
        setAgreeVersion(agreeVersion)
    }

    fun saveLatestAgreeVersion() {
        setAgreeVersion(getLatestVersion())
    }

    fun hasAgreed(): Boolean {
        return getAgreeVersion() >= 0
    }

    fun getAgreeVersion(): Int {
        return SPUtils.getInstance("jm_data").getInt(KEY_AGREE_VERSION, -1)
    }

    fun setAgreeVersion(versionId: Int) {
        SPUtils.getInstance("jm_data").put(KEY_AGREE_VERSION, versionId)
    }

    fun getSummaryRes(): PrivacyPolicyRes? {
        return (SharedPrefsUtils.deserialize(SPUtils.getInstance("jm_data").getString(KEY_SUMMARY_RES))
                as PrivacyPolicyRes?)
    }

    fun setSummaryRes(privacyPolicyRes: PrivacyPolicyRes) {
        SPUtils.getInstance("jm_data").put(KEY_SUMMARY_RES, SharedPrefsUtils.serialize(privacyPolicyRes))
    }

    fun getUpdateRes(): PrivacyPolicyRes? {
        return (SharedPrefsUtils.deserialize(SPUtils.getInstance("jm_data").getString(KEY_UPDATE_RES))
                as PrivacyPolicyRes?)
    }

    fun setUpdateRes(privacyPolicyRes: PrivacyPolicyRes) {
        SPUtils.getInstance("jm_data").put(KEY_UPDATE_RES, SharedPrefsUtils.serialize(privacyPolicyRes))
    }

    fun isUpdateRequired(): Boolean {
        if (!hasAgreed()) {
            return false
        }
        val agreeVersion = getAgreeVersion()
        val update = getUpdateRes()
        return update != null && update.versionId > agreeVersion
    }

    fun fetchPolicy(type: Int, callback: ((PrivacyPolicyRes?, Boolean) -> Unit)? = null) {
        val params = RequestParams()
        params.putInt("type", type)
        HttpManager.request(
            ApiEndpoint.SYSTEM_PRIVACY_POLICY,
            params,
            PolicyFetchCallback(type, callback)
        )
    }

    /**
     * The update record's version wins whenever that record exists, even if it is lower: summary 2
     * and update 1 give 1, and no records give -1.
     */
    private fun getLatestVersion(): Int {
        var version = -1
        getSummaryRes()?.also {
            version = it.versionId
        }
        getUpdateRes()?.also {
            version = it.versionId
        }
        ILogger.getLogger("READ").debug("last policy version is $version")
        return version
    }

}
