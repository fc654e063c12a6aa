/*
 * Reports a tap to the item's listener, passing the position fixed at construction; with no
 * listener nothing happens.
 */
package app.viewmodel;

import rx.functions.Action1;

class PositionSelectAction implements Action1 {
    final SelectableItemViewModel viewModel;

    PositionSelectAction(SelectableItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object obj) {
        if (viewModel.listener != null)
            viewModel.listener.onSelected(viewModel.position);
    }
}
