/*
 * Shows system messages with a SystemMessageViewModel. From onResume until onStop,
 * NotificationHelper holds the system-message notification id as an interrupt, and resuming also
 * clears that notification.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.core.NotificationHelper;
import app.ui.binding.SystemMessageBinding;
import app.viewmodel.SystemMessageViewModel;
import app.base.ui.BaseActivity;

public class SystemMessageActivity extends BaseActivity<SystemMessageBinding, SystemMessageViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_system_message;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.systemIM);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 系统消息的通知id为11
        NotificationHelper.getInstance().addInterrupt(11);
        NotificationHelper.getInstance().clearNotification(11);
    }

    @Override
    protected void onStop() {
        // The interrupt is removed before super.onStop, the reverse of the order ChatActivity
        // uses.
        NotificationHelper.getInstance().removeInterrupt(11);
        super.onStop();
    }

    @Override
    protected SystemMessageViewModel createViewModel() {
        return new SystemMessageViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.system_message_view);
    }
}
