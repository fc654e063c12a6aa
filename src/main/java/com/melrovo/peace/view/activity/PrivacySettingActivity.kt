package com.melrovo.peace.view.activity

import com.melrovo.peace.R
import com.melrovo.peace.databinding.ActivityPrivacySettingBinding
import com.melrovo.peace.viewmodel.PrivacySettingVM
import app.base.ui.BaseActivity

/**
 * 隐私设置页
 */
class PrivacySettingActivity : BaseActivity<ActivityPrivacySettingBinding, PrivacySettingVM>() {
    override fun getViewName(): String {
        return getString(R.string.privacy_setting_view)
    }

    override fun setToolbar() {
        toolbar.setTitle(R.string.privacySetting)
    }

    override fun initViewModel(): PrivacySettingVM {
        return PrivacySettingVM(this)
    }

    override fun getViewRes(): Int {
        return R.layout.activity_privacy_setting
    }

    /**
     * Returning false makes the base class treat this screen as hosted directly by the activity,
     * not by a fragment.
     */
    override fun isViewOnFragment(): Boolean {
        return false
    }
}
