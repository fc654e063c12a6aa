/*
 * Set by BaseActivity.initToolbar as the navigation listener, so any click calls that activity's
 * onBackPressed.
 */
package app.base.ui;

import android.view.View;

/**
 * 标题栏返回按键监听器
 */
class ToolbarBackListener implements View.OnClickListener {
    final BaseActivity activity;

    ToolbarBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
