package app.chat.action

import com.melrovo.peace.model.PrivacyPolicyRes
import com.melrovo.peace.model.netmodel.ResultRes
import app.lib.net.http.error.ApiError
import d.h.a.j.download.StringSubscriber

class PolicyFetchCallback(private val type: Int,
                          private val callback: ((PrivacyPolicyRes?, Boolean) -> Unit)?) :
    StringSubscriber<ResultRes<PrivacyPolicyRes>>() {

  override fun onSuccess(t: ResultRes<PrivacyPolicyRes>) {
    if (t.result != null) {
      // Only the two known types are stored. Any other type still reaches the callback.
      when (type) {
        PrivacyPolicyManager.TYPE_SUMMARY -> {
          PrivacyPolicyManager.saveSummaryPolicy(t.result)
        }
        PrivacyPolicyManager.TYPE_UPDATE -> {
          PrivacyPolicyManager.saveUpdatePolicy(t.result)
        }
      }
      // The Boolean is true only when a result arrived; a request failure and an empty result both
      // report false.
      callback?.invoke(t.result, true)
    } else {
      callback?.invoke(null, false)
    }
  }

  override fun onFailure(error: ApiError?, throwable: Throwable?) {
    callback?.invoke(null, false)
  }
}
