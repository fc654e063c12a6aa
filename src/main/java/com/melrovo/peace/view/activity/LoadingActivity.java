/*
 * Loading screen driven by a SplashViewModel, which gets both this activity and its binding;
 * permission results are passed on to that view model after super.
 */
package com.melrovo.peace.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.ui.binding.LayoutLoadingBinding;
import app.viewmodel.SplashViewModel;
import app.base.ui.BaseActivity;

public class LoadingActivity extends BaseActivity<LayoutLoadingBinding, SplashViewModel>
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public String getPageName() {
        // Returns null, while the other pages read their name from a string resource.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    public void initView() {
    }


    @Override
    protected SplashViewModel createViewModel() {
        return new SplashViewModel(this, binding);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // viewModel is used without a null check, so it must exist by the time a permission result
        // arrives.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }


}
