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
    protected void onSuccess(ResultRes<Integer> integerResultRes) {
        view.hideLoading();
        if (integerResultRes.getResult() != null && integerResultRes.getResult() > 0){
            ChatHelper.enterRandomMatch(view);
        }else{
            ToastUtils.showShortRes(R.string.noRandomTimes);
        }
    }

    @Override
    protected void onFailure(ErrorModel errorModel, Throwable e) {
        view.hideLoading();
    }
}
