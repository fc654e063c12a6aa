package app.feature;

import com.melrovo.peace.R;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;
import http.callback.RawCallback;
import download.model.ErrorModel;
import d.h.a.dialog.DestroyAwareDialog;

final class RemainTimesCallback extends RawCallback<ResultRes<Integer>>{

    final DestroyAwareDialog view;

    RemainTimesCallback(DestroyAwareDialog view) {
        this.view = view;
    }

    @Override
    protected void onResult(ResultRes<Integer> integerResultRes) {
        view.dismiss();
        if (integerResultRes.getResult() != null && integerResultRes.getResult() > 0){
            ChatHelper.enterRandomMatch(view);
        }else{
            ToastUtils.showShortRes(R.string.noRandomTimes);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable e) {
        view.dismiss();
    }
}
