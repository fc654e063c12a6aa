/*
 * Handles the reply to the profile save made through LoadUserInfoAction, and reaches the fragment
 * through that action's presenter.
 */
package app.viewmodel;

import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.common.event.OperationEvent;
import app.common.event.UserDetailEvent;
import download.model.ErrorModel;
import net.obterix.listener.DataCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The profile was saved: the new detail is published, OperationEvent 1 resumes the pending random
 * match, and the profile pages close.
 */
class UserDetailCallback implements DataCallback<ResultRes<UserDetail>> {
    final LoadUserInfoAction owner;

    UserDetailCallback(LoadUserInfoAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultRes<UserDetail> res) {
        // The fragment's dismiss runs first on both the success and the failure path.
        owner.presenter.fragment.dismiss();
        EventBus.getDefault().post(new UserDetailEvent(res.getResult()));
        OperationEvent event = new OperationEvent();
        event.setValue(1);
        EventBus.getDefault().post(event);
        // The page finishes through the fragment's alert helper only after both events have been
        // posted.
        owner.presenter.fragment.getAlertHelper().finish();
    }

    @Override
    public void onFailure(ErrorModel error, Throwable throwable) {
        // A failure only dismisses; no event is posted and the page stays open.
        owner.presenter.fragment.dismiss();
    }
}
