/*
 * Binding action that ignores its argument and asks the conversation view model to refresh.
 */
package app.viewmodel;

import rx.functions.Action1;

class RefreshAction implements Action1 {
    final BaseConversationViewModel viewModel;

    RefreshAction(BaseConversationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
        viewModel.refresh();
    }
}
