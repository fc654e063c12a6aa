/*
 * Handles the reply to a privacy-policy request. A non-null result is saved in the slot picked by
 * type and passed on with true. A null result or an error passes null and false.
 */
package app.chat.action

import com.melrovo.peace.model.PrivacyPolicyRes
import com.melrovo.peace.model.netmodel.ResultRes
import download.model.ErrorModel
import http.callback.RawCallback

class PolicyFetchCallback(private val type: Int,
                          private val callback: ((PrivacyPolicyRes?, Boolean) -> Unit)?) :
    RawCallback<ResultRes<PrivacyPolicyRes>>() {

  override fun onResult(t: ResultRes<PrivacyPolicyRes>) {
    if (t.result != null) {
      // A type other than TYPE_SUMMARY or TYPE_UPDATE saves nothing but still reports success.
      when (type) {
        PrivacyPolicyManager.TYPE_SUMMARY -> {
          PrivacyPolicyManager.saveSummaryPolicy(t.result)
        }
        PrivacyPolicyManager.TYPE_UPDATE -> {
          PrivacyPolicyManager.saveUpdatePolicy(t.result)
        }
      }
      callback?.invoke(t.result, true)
    } else {
      callback?.invoke(null, false)
    }
  }

  override fun onErrorResult(error: ErrorModel?, throwable: Throwable?) {
    callback?.invoke(null, false)
  }
}
