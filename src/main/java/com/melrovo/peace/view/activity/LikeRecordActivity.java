/*
 * Lists liked content with a LikeRecordViewModel. Back presses go to the view model first. A
 * content failure reported through FailureListener steps back through handleBackPressed, and
 * activity results are passed to ShareHelper.
 */
package com.melrovo.peace.view.activity;

import android.content.Intent;

import com.melrovo.peace.R;
import com.dalvatra.lib.util.ToastUtils;

import app.callback.FailureListener;
import app.ui.binding.LikeContentListBinding;
import app.viewmodel.LikeRecordViewModel;
import app.share.ui.ShareHelper;
import app.base.ui.BaseActivity;
import download.model.ErrorModel;

public class LikeRecordActivity extends BaseActivity<LikeContentListBinding, LikeRecordViewModel>
    implements FailureListener {
    @Override
    public String getPageName() {
        return getString(R.string.like_record_page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.like_content_list;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.likeRecord);
    }

    @Override
    protected LikeRecordViewModel createViewModel() {
        return new LikeRecordViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the view model returns false.
        if (!viewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Setting null removes the toolbar title.
     */
    public void clearTitle() {
        toolbar.setTitle(null);
    }

    @Override
    public void onFailure(int contentType, long id, ErrorModel errorModel, Throwable e) {
        // The step back happens on every failure, whether or not a Throwable is given.
        viewModel.handleBackPressed();

        // 没有异常时提示内容不存在
        if (e == null) {
            ToastUtils.showShortRes(R.string.contentNotFound);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to ShareHelper after super.
        ShareHelper.handleActivityResult(this, requestCode, resultCode, data);
    }
}
