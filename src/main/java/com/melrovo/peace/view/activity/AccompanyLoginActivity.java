package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.ui.binding.AccompanyLoginBinding;
import app.viewmodel.TabViewModel;
import app.base.ui.BaseFragment;
import d.h.a.dialog.DestroyAwareDialog;

/**
 * Fragment screen for accompany login; its view model takes the owner, which must be a
 * DestroyAwareDialog or the cast fails.
 */
public class AccompanyLoginActivity extends BaseFragment<AccompanyLoginBinding, TabViewModel> {

    @Override
    public void setupToolbar() {
        toolbar.setTitle(R.string.accompanyLogin);
    }

    @Override
    protected TabViewModel createViewModel() {
        return new TabViewModel((DestroyAwareDialog) getAlertHelper());
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        // A null page name is returned here, so callers of getPageName must accept null.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.accompany_login;
    }
}
