/*
 * Keeps the user's privacy-policy state in the jm_data preferences: a serialized summary policy, a
 * serialized update policy and the version the user agreed to. fetchPolicy asks the server for a
 * policy, and PolicyFetchCallback saves the result by type. The getters deserialize again on every
 * call. The agree status compares the stored agree version with the update policy's versionId, and
 * a stored agree version below 0 counts as not agreed.
 */
package app.chat.action

import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.melrovo.peace.model.PrivacyPolicyRes
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.SharedPrefsUtils

import app.net.http.HttpManager
import d.b.a.http.ApiEndpoint
import request.params.RequestParams

/**
 * 用户隐私政策管理
 */
object PrivacyPolicyManager {

  const val TYPE_SUMMARY = 0

  const val TYPE_UPDATE = 1

  private const val TAG = "PrivacyPolicy"

  private const val SUMMARY_RES_KEY = "policy_summary_res"

  private const val UPDATE_RES_KEY = "policy_update_res"

  private const val AGREE_VERSION_KEY = "policy_agree_version" // 用户同意的隐私版本号

  /**
   * Runs on first access of the object. A legacy stored policy moves to SUMMARY_RES_KEY, and if
   * the legacy agree flag was true, its versionId becomes the agree version. Both legacy keys are
   * then removed, so the migration runs no more.
   */
  init {
    val spUtils = SPUtils.getInstance("jm_data")
    val legacyPolicy = spUtils.getString("userPrivacyPolicyVersionId")
    if (!TextUtils.isEmpty(legacyPolicy)) {
      ILogger.getLogger(TAG).info("has legacy privacy policy,copy into new key")
      spUtils.put(SUMMARY_RES_KEY, legacyPolicy)
      spUtils.remove("userPrivacyPolicyVersionId")
      if (spUtils.getBoolean("isAgreePrivacyPolicy", false)) {
        (SharedPrefsUtils.deserialize(legacyPolicy) as PrivacyPolicyRes?)?.let {
          spUtils.put(AGREE_VERSION_KEY, it.versionId)
        }
      }
      spUtils.remove("isAgreePrivacyPolicy")
    }
  }

  /**
   * When both policies are stored, the update policy's versionId wins over the summary's. When
   * neither is stored, the value is -1.
   */
  private val lastVersion: Int
    get() {
      val summary = getSummaryPolicy()
      val update = getUpdatePolicy()
      var version = -1
      if (summary != null) {
        version = summary.versionId
      }
      if (update != null) {
        version = update.versionId
      }
      ILogger.getLogger("READ").debug("last policy version is $version")
      return version
    }

  /**
   * 手动更新同意版本号至最新
   */
  fun syncAgreeVersion() {
    saveAgreeVersion(lastVersion)
  }

  /**
   * 0 means not agreed, 1 means agreed with a newer update policy stored, and -1 means agreed and
   * up to date.
   */
  fun getAgreeStatus(): Int {
    return if (!isAgreed()) 0 else {
      if (hasPolicyUpdate()) 1 else -1
    }
  }

  fun hasPolicyUpdate(): Boolean {
    if (!isAgreed()) return false
    val lastAgreeVersion = getAgreeVersion()
    val updatePolicy = getUpdatePolicy()
    // Example: agree version 3 and update versionId 4 give true, while update versionId 3 gives
    // false.
    return updatePolicy != null && updatePolicy.versionId > lastAgreeVersion
  }

  /**
   * 已同意版本号不小于最新版本号时，修正已同意版本号
   */
  fun reviseAgreeVersion() {
    val currentAgreeVersion = getAgreeVersion()
    val latestVersion = lastVersion
    // Goes on only when the agreed version is at least the latest stored one. For example, agreed
    // 5 with latest 4 goes on, while agreed 3 with latest 4 returns.
    if (latestVersion > currentAgreeVersion) return
    val updatePolicy = getUpdatePolicy()
    val summaryPolicy = getSummaryPolicy()
    var newVersion = -1
    if (updatePolicy == null) {
      newVersion = -1
    } else if (summaryPolicy == null || currentAgreeVersion != summaryPolicy.versionId) {
      newVersion = currentAgreeVersion - 1
    }
    saveAgreeVersion(newVersion)
  }

  fun getAgreeVersion(): Int {
    val spUtils = SPUtils.getInstance("jm_data")
    return spUtils.getInt(AGREE_VERSION_KEY, -1)
  }

  fun getSummaryPolicy(): PrivacyPolicyRes? {
    return SharedPrefsUtils.deserialize(
        SPUtils.getInstance("jm_data")
            .getString(SUMMARY_RES_KEY)
    ) as PrivacyPolicyRes?
  }

  fun getUpdatePolicy(): PrivacyPolicyRes? {
    return SharedPrefsUtils.deserialize(
        SPUtils.getInstance("jm_data")
            .getString(UPDATE_RES_KEY)
    ) as PrivacyPolicyRes?
  }

  fun isAgreed(): Boolean {
    // With no stored value the default -1 reads as not agreed, while version 0 counts as agreed.
    return getAgreeVersion() >= 0
  }

  fun saveAgreeVersion(version: Int) {
    SPUtils.getInstance("jm_data").put(
        AGREE_VERSION_KEY,
        version
    )
  }

  fun saveSummaryPolicy(privacyPolicyRes: PrivacyPolicyRes) {
    SPUtils.getInstance("jm_data").put(
        SUMMARY_RES_KEY,
        SharedPrefsUtils.serialize(privacyPolicyRes)
    )
  }

  fun saveUpdatePolicy(privacyPolicyRes: PrivacyPolicyRes) {
    SPUtils.getInstance("jm_data").put(
        UPDATE_RES_KEY,
        SharedPrefsUtils.serialize(privacyPolicyRes)
    )
  }

  /**
   * @param type TYPE_SUMMARY 或 TYPE_UPDATE
   * @param callback 隐私获取结果回调
   */
  fun fetchPolicy(type: Int, callback: ((PrivacyPolicyRes?, Boolean) -> Unit)? = null) {
    val params = RequestParams()
    // The same type is given to PolicyFetchCallback, which uses it to choose where the result is
    // saved.
    params.putInt("type", type)
    HttpManager.request(
        ApiEndpoint.SYSTEM_PRIVACY_POLICY,
        params,
        PolicyFetchCallback(type, callback)
    )
  }
}
