/*
 * Privacy settings screen for BaseActivity: it supplies the layout resource, a page name from
 * string resources and a view model built with this activity, sets the toolbar title in initView,
 * and reports showsToolbar as false.
 */
package com.melrovo.peace.view.activity

import com.melrovo.peace.R
import app.ui.binding.PrivacySettingBinding
import app.viewmodel.PrivacySettingViewModel
import app.base.ui.BaseActivity

/**
 * 隐私设置页
 */
class PrivacySettingActivity : BaseActivity<PrivacySettingBinding, PrivacySettingViewModel>() {
    override fun getPageName(): String {
        return getString(R.string.privacy_setting_view)
    }

    override fun initView() {
        toolbar.setTitle(R.string.privacySetting)
    }

    override fun createViewModel(): PrivacySettingViewModel {
        return PrivacySettingViewModel(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun showsToolbar(): Boolean {
        return false
    }
}
