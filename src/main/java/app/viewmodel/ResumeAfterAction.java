/*
 * On each Void event, calls AccountManager.ensureLogin with the DateSelectViewModel's activity
 * view, then markAccompanyEntrance, in that order.
 */
package app.viewmodel;

import com.melrovo.peace.global.AccountManager;
import rx.functions.Action1;

class ResumeAfterAction implements Action1<Void> {
    final DateSelectViewModel viewModel;

    ResumeAfterAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        AccountManager.instance.ensureLogin(viewModel.activityView);
        viewModel.markAccompanyEntrance();
    }
}
