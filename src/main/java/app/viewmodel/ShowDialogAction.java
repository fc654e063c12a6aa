/*
 * Click handler that passes the main view model's view to the random-match check.
 */
package app.viewmodel;

import app.feature.ChatHelper;

import rx.functions.Action1;

class ShowDialogAction implements Action1<Void> {

    final MainViewModel owner;

    ShowDialogAction(MainViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        ChatHelper.checkRandomMatch(owner.view);
    }
}
