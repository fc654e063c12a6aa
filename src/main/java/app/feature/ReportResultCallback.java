/*
 * Shows the success toast only when the report reply's result is Boolean.TRUE; a false or null
 * result and any request failure end with no message.
 */
package app.feature;

import com.melrovo.peace.R;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;
import http.callback.RawCallback;
import download.model.ErrorModel;

class ReportResultCallback extends RawCallback<ResultRes<Boolean>>{

    final ReportClickListener owner;

    ReportResultCallback(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Boolean> booleanResultRes) {
        if (Boolean.TRUE.equals(booleanResultRes.getResult())){
            ToastUtils.showShortRes(R.string.report_success);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable e) {

    }
}
