/*
 * Any click on the view it is set on calls onBackPressed of the BaseActivity2 it was built with.
 */
package app.base.ui;

import android.view.View;

/**
 * 标题栏返回按键监听器
 */
class SimpleToolbarBackListener implements View.OnClickListener {
    final BaseActivity2 activity;

    SimpleToolbarBackListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
