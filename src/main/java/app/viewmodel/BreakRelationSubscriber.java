package app.viewmodel;

import com.melrovo.peace.model.netmodel.ResultRes;

import app.common.event.UserIdEvent;
import download.model.ErrorModel;
import http.callback.RawCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of breaking the relation with the chat partner: on success the friend list drops the
 * user and the chat page closes.
 */
class BreakRelationSubscriber extends RawCallback<ResultRes<Boolean>> {
    final UserProfilePresenter owner;

    BreakRelationSubscriber(UserProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<Boolean> result) {
        owner.hideLoading();
        if (Boolean.TRUE.equals(result.getResult())) {
            EventBus.getDefault().post(new UserIdEvent(owner.userBasic.get().getUserId()));
            owner.activity.finish();
        }
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        owner.hideLoading();
    }
}
