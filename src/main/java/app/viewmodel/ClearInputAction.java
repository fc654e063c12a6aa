package app.viewmodel;

import rx.functions.Action1;

/**
 * Clears the nickname input of the profile page.
 */
class ClearInputAction implements Action1 {
    final ProfileEditPresenter presenter;

    ClearInputAction(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        presenter.nickName.set("");
    }
}
