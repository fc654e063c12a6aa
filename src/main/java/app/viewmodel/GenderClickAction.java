/*
 * Reads the owner's genderModified flag and profile fields, then shows one of two dialogs through
 * the owner view's support fragment manager.
 */
package app.viewmodel;

import app.ui.dialog.GenderChooseDialog;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.GenderAlreadyModifiedHintViewModel;

import rx.functions.Action1;

/**
 * Show [gender] choose dialog
 * <ul>
 * <li>if gender is modified already</li>
 * <li>show [cannot modify gender] dialog instead</li>
 * </ul>
 */
class GenderClickAction implements Action1 {

    final UserProfileViewModel owner;

    GenderClickAction(UserProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object param) {
        // The flag comes from the last bound user detail, so it changes when the profile model
        // rebinds on an event.
        if (owner.genderModified) {
            ViewModelDialog.show(owner.activityView.getAlertHelper().getSupportFragmentManager(),
                    GenderAlreadyModifiedHintViewModel.class, "gender_modify_hint");
        } else {
            GenderChooseDialog choose = new GenderChooseDialog();
            // The chooser gets gender, header thumbnail and nickname in that order, and the code
            // that reads them must use the same order.
            choose.putArgs(new Object[]{owner.gender.get(), owner.headerThumb.get(), owner.nickName.get()});
            choose.show(owner.activityView.getAlertHelper().getSupportFragmentManager(), "gender_choose");
        }
    }

}
