/*
 * Home screen backed by a DateSelectViewModel. On creation it calls
 * ActivityHelper.finishAllActivities. Back presses close an open date picker before leaving, and
 * activity results are passed to ShareHelper.
 */
package com.melrovo.peace.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;
import com.dalvatra.lib.util.ActivityHelper;

import app.ui.binding.HomePageBinding;
import app.viewmodel.DateSelectViewModel;
import app.share.ui.ShareHelper;
import app.base.ui.BaseActivity;

public class HomePageActivity extends BaseActivity<HomePageBinding, DateSelectViewModel> {

    @Override
    public String getPageName() {
        return getString(R.string.home_page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_page;
    }


    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The call comes before super.onCreate, so it runs before this activity's own setup.
        ActivityHelper.finishAllActivities();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DateSelectViewModel createViewModel() {
        return new DateSelectViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the date picker is showing, back only closes it.
        if (!viewModel.closeDatePicker()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to ShareHelper after super, whatever its request code.
        ShareHelper.handleActivityResult(this, requestCode, resultCode, data);
    }
}
