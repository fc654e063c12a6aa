/*
 * Shows the friends layout with a FriendsViewModel created for this activity; initView does
 * nothing, and showsToolbar returns false.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.ui.binding.LayoutFriendsBinding;
import app.viewmodel.FriendsViewModel;
import app.base.ui.BaseActivity;

public class FriendsActivity extends BaseActivity<LayoutFriendsBinding, FriendsViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_friends;
    }

    @Override
    public void initView() {

    }

    @Override
    protected FriendsViewModel createViewModel() {
        return new FriendsViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.friends_view);
    }
}
