/*
 * Shows a user's details from a UserDetail passed as the "mSerializable" extra. initView sets the
 * title and inflates the user_info menu. Choosing logout opens a LogoutHintViewModel dialog under
 * the tag "logout_hint" instead of logging out at once, and validation calls go to the
 * UserProfileViewModel.
 */
package com.melrovo.peace.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.melrovo.peace.R;
import com.melrovo.peace.model.UserDetail;

import app.callback.Validator;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.LogoutHintViewModel;
import app.ui.binding.UserInfoBinding;
import app.viewmodel.UserProfileViewModel;
import app.base.ui.BaseActivity;

public class UserInfoActivity extends BaseActivity<UserInfoBinding, UserProfileViewModel> implements Validator {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_info;
    }

    /**
     * 打开用户信息页面的intent
     */
    public static Intent createIntent(Context context, UserDetail userDetail) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("mSerializable", userDetail);
        return intent;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.userInfoTitle);
        toolbar.inflateMenu(R.menu.user_info);
    }

    /**
     * Logout asks first; the hint dialog hands its choice back to this page (a Validator).
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.logout) {
            ViewModelDialog.show(getSupportFragmentManager(), LogoutHintViewModel.class, "logout_hint");
            // Returning true marks the logout item as handled, so the base implementation does not
            // see it.
            return true;
        }
        return super.onMenuItemClick(menuItem);
    }

    @Override
    protected UserProfileViewModel createViewModel() {
        // getSerializableExtra returns null when the extra is missing, and that null goes to the
        // view model unchecked.
        UserDetail userDetail = (UserDetail) getIntent().getSerializableExtra("mSerializable");
        return new UserProfileViewModel(this, userDetail);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.user_info_view);
    }

    @Override
    public boolean isValidFor(Object... objects) {
        return viewModel.isValidFor(objects);
    }

    @Override
    public boolean isValid() {
        return viewModel.isValid();
    }
}
