/*
 * On each Void event, calls hideDatePicker() and shows the date picker only when that call returns
 * false.
 */
package app.viewmodel;

import rx.functions.Action1;

class RefreshOnVoidAction implements Action1<Void> {
    final DateSelectViewModel viewModel;

    RefreshOnVoidAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        if (!viewModel.hideDatePicker()) {
            viewModel.showDatePicker();
        }
    }
}
