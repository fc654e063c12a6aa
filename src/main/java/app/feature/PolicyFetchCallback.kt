/*
 * Handles the server reply to a privacy policy request. A non-null result is cached in
 * PrivacyPolicyManager in the slot chosen by type, then passed to the optional callback with true.
 * A null result or a request error reports null and false.
 */
package app.feature

import com.melrovo.peace.model.PrivacyPolicyRes
import com.melrovo.peace.model.netmodel.ResultRes
import http.callback.RawCallback
import download.model.ErrorModel

/**
 * description: 获取协议的回调
 */
class PolicyFetchCallback(
    private val type: Int,
    private val callback: ((PrivacyPolicyRes?, Boolean) -> Unit)?
) : RawCallback<ResultRes<PrivacyPolicyRes>>() {

    override fun onResult(t: ResultRes<PrivacyPolicyRes>) {
        if (t.result != null) {
            t.result?.let {
                // A type other than summary or update skips caching but is still reported as a
                // success.
                when (type) {
                    PrivacyPolicyManager.TYPE_SUMMARY -> PrivacyPolicyManager.setSummaryRes(it)
                    PrivacyPolicyManager.TYPE_UPDATE -> PrivacyPolicyManager.setUpdateRes(it)
                }
            }
            callback?.invoke(t.result, true)
        } else {
            callback?.invoke(null, false)
        }
    }

    override fun onErrorResult(error: ErrorModel?, e: Throwable?) {
        callback?.invoke(null, false)
    }
}
