/*
 * Shows the call record list with a CallRecordViewModel created for this activity; initView sets
 * the toolbar title, and the page name comes from a string resource.
 */
package com.melrovo.peace.view.activity;

import com.melrovo.peace.R;

import app.ui.binding.RecordListBinding;
import app.viewmodel.CallRecordViewModel;
import app.base.ui.BaseActivity;

public class CallRecordActivity extends BaseActivity<RecordListBinding, CallRecordViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_call_record;
    }

    @Override
    public void initView() {
        toolbar.setTitle(R.string.callRecordTitle);
    }

    @Override
    protected CallRecordViewModel createViewModel() {
        return new CallRecordViewModel(this);
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.call_record_view);
    }
}
