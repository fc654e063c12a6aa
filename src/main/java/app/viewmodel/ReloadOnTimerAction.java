/*
 * Recomputes the DateSelectViewModel's entrance visibility on each Long emission; the emitted
 * value itself is ignored.
 */
package app.viewmodel;

import rx.functions.Action1;

class ReloadOnTimerAction implements Action1<Long> {
    final DateSelectViewModel viewModel;

    ReloadOnTimerAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Long aLong) {
        viewModel.updateEntranceVisibility();
    }
}
