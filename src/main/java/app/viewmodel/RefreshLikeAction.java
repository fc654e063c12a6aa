/*
 * On each Void event, asks the DateSelectViewModel's dateModel to reload its current entry.
 */
package app.viewmodel;

import rx.functions.Action1;

class RefreshLikeAction implements Action1<Void> {
    final DateSelectViewModel viewModel;

    RefreshLikeAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        viewModel.dateModel.reloadCurrent();
    }
}
