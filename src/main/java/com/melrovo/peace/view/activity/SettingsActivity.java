/*
 * Shows the settings layout with a SettingsViewModel created for this activity, sets the toolbar
 * title in initView, and takes its page name from a string resource.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.ui.binding.SettingsBinding;
import app.viewmodel.SettingsViewModel;
import app.base.ui.BaseActivity;

public class SettingsActivity extends BaseActivity<SettingsBinding, SettingsViewModel> {
    @Override
    public String getPageName() {
        return getString(R.string.settings_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.settings);
    }

    @Override
    protected SettingsViewModel createViewModel() {
        return new SettingsViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }
}
