/*
 * Maps integer action codes from an Rx stream onto the content view model: 0 marks liked, 1
 * unmarks it, 2 requests sharing, and any other code does nothing.
 */
package app.viewmodel;

import rx.functions.Action1;

class ActionCodeHandler implements Action1<Integer> {

    final ContentViewModel viewModel;

    ActionCodeHandler(ContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Integer actionCode) {
        switch (actionCode) {
            case 0: {
                viewModel.updateLike(true);
                break;
            }
            case 1: {
                viewModel.updateLike(false);
                break;
            }
            case 2:
                viewModel.onShareRequested();
                break;
        }
    }
}
