/*
 * When run, puts the host into its loading state, then submits the presenter's nickname, gender
 * and selected header through UserApi.updateUserSetting, with the reply going to a
 * UserDetailCallback.
 */
package app.viewmodel;

import d.b.a.http.callback.UserApi;
import rx.functions.Action1;

class LoadUserInfoAction implements Action1 {
    final ProfileEditPresenter presenter;

    LoadUserInfoAction(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        presenter.fragment.setLoading(true, null);
        UserApi.updateUserSetting(presenter.nickName.get(), presenter.gender,
                presenter.selectedHeader, new UserDetailCallback(this));
    }
}
