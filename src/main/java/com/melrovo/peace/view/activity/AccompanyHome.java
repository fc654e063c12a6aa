/*
 * Shows the accompany page layout with a MainViewModel created for this activity, and sets the
 * toolbar title in initView.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.ui.binding.AccompanyPageBinding;
import app.viewmodel.MainViewModel;
import app.base.ui.BaseActivity;

public class AccompanyHome extends BaseActivity<AccompanyPageBinding, MainViewModel> {

    @Override
    public String getPageName() {
        // The page name is read from a string resource.
        return getString(R.string.accompany_page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.accompany_page;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.accompanyTitle);
    }

    @Override
    protected MainViewModel createViewModel() {
        return new MainViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }
}
