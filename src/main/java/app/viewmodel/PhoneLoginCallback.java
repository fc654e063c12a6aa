/*
 * Handles the phone login reply. It dismisses the progress dialog, then either opens home for a
 * verified user or starts gender choice for an unverified one, and finally announces success.
 */
package app.viewmodel;

import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;
import app.common.event.StatusEvent;
import app.feature.ChatHelper;
import download.model.ErrorModel;
import net.obterix.listener.DataCallback;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;

import org.greenrobot.eventbus.EventBus;

class PhoneLoginCallback implements DataCallback<ResultRes<LoginRespModel>> {
    final VerifyUserCallback owner;

    PhoneLoginCallback(VerifyUserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultRes<LoginRespModel> loginRespModelResultRes) {
        owner.owner.activityView.dismiss();
        // A verified user leaves the login screen for home; an unverified one stays and is sent to
        // gender choice first.
        if (loginRespModelResultRes.getResult().getUser().isInfoVerified()) {
            owner.owner.activityView.getAlertHelper().finish();
            AccountManager.openAccompanyHome(owner.owner.activityView);
        } else {
            ChatHelper.startGenderChoose(owner.owner.activityView.getAlertHelper());
        }

        // The toast and a StatusEvent with value 1 follow every successful reply, whichever branch
        // ran above.
        ToastUtils.showShortRes(R.string.phoneLoginSuccess);
        StatusEvent event = new StatusEvent();
        event.setValue(Integer.valueOf(1));
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {
        // Failure only dismisses the progress dialog; no message is shown.
        owner.owner.activityView.dismiss();
    }
}
