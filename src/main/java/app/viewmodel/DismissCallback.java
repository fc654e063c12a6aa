/*
 * When invoked, it ignores its argument and dismisses the owning share view model's dialog.
 */
package app.viewmodel;

import rx.functions.Action1;

class DismissCallback implements Action1 {

    final ShareViewModel owner;

    DismissCallback(ShareViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        owner.dialog.dismissDialog();
    }
}
