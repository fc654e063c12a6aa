/*
 * Handles the server's reply to the remaining random-match query sent by
 * ChatHelper.checkRandomMatch, dismissing the dialog whatever the outcome.
 */
package app.feature;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;
import http.callback.RawCallback;
import download.model.ErrorModel;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.GuestRandomHintViewModel;

final class RemainTimesCallback extends RawCallback<ResultRes<Integer>>{

    final DestroyAwareDialog view;

    RemainTimesCallback(DestroyAwareDialog view) {
        this.view = view;
    }

    @Override
    protected void onResult(ResultRes<Integer> integerResultRes) {
        // Dismissed before branching so the loading state ends on every path through the result.
        view.dismiss();
        // A null or non-positive count means no matches remain; only a positive count continues
        // into enterRandomMatch.
        if (integerResultRes.getResult() != null && integerResultRes.getResult() > 0){
            ChatHelper.enterRandomMatch(view);
        }else if (AccountManager.instance.getLoginType() == AccountManager.USER_TYPE_GUEST){
            // a guest gets more matches by binding a phone number
            ViewModelDialog.show(view.getAlertHelper().getSupportFragmentManager(),
                    GuestRandomHintViewModel.class, GuestRandomHintViewModel.guestRandomTag);
        }else{
            ToastUtils.showShortRes(R.string.noRandomTimes);
        }
    }

    @Override
    protected void onErrorResult(ErrorModel errorModel, Throwable e) {
        // A failed request only dismisses; no message is shown.
        view.dismiss();
    }
}
