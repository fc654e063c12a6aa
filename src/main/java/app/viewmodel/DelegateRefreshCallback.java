/*
 * When invoked, it ignores its argument and has the owner's activityResultHandler show its source
 * dialog.
 */
package app.viewmodel;

import rx.functions.Action1;

class DelegateRefreshCallback implements Action1 {

    final ChatInputViewModel owner;

    DelegateRefreshCallback(ChatInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        owner.activityResultHandler.showSourceDialog();
    }
}
