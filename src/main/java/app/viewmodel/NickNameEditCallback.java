/*
 * Opens an EditInfoDialog on the activity's support fragment manager. It passes, by position, a
 * leading 0 and then the owner's current nickname, header thumbnail and gender.
 */
package app.viewmodel;

import app.ui.dialog.EditInfoDialog;
import rx.functions.Action1;

class NickNameEditCallback implements Action1 {

    final UserProfileViewModel owner;

    NickNameEditCallback(UserProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        EditInfoDialog dialog = new EditInfoDialog();
        dialog.putArgs(new Object[]{0, owner.nickName.get(), owner.headerThumb.get(),
                owner.gender.get()});
        dialog.show(owner.activityView.getAlertHelper().getSupportFragmentManager(), "nick_name_edit");
    }
}
