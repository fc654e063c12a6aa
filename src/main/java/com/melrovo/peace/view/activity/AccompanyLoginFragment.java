/*
 * Fragment screen that inflates the accompany_login layout, sets its toolbar title from a string
 * resource, and builds a TabViewModel around the base fragment's alert helper; it reports a null
 * page name and sets up no views of its own.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.viewmodel.TabViewModel;
import app.base.ui.BaseFragment;
import app.ui.binding.AccompanyLoginBinding;
import d.h.a.dialog.DestroyAwareDialog;

public class AccompanyLoginFragment extends BaseFragment<AccompanyLoginBinding, TabViewModel> {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(R.string.accompanyLogin);
    }

    @Override
    protected TabViewModel createViewModel() {
        // The cast requires getAlertHelper() to return a DestroyAwareDialog; any other type throws
        // ClassCastException here.
        return new TabViewModel((DestroyAwareDialog) getAlertHelper());
    }

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.accompany_login;
    }
}
