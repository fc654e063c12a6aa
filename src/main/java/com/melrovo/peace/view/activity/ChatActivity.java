/*
 * Chat screen for one user, whose UserBasic arrives as the "mSerializable" extra and seeds the
 * UserProfilePresenter. From onResume until onStop, that user's id is registered with
 * NotificationHelper as an interrupt, and resuming also clears the user's notifications.
 * Permission results, activity results, touch-down events and emoji picks are forwarded to the
 * chat input view models under viewModel.headerPresenter, and validation calls go to the
 * presenter.
 */
package com.melrovo.peace.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.util.ToastUtils;

import app.callback.Validator;
import app.ui.binding.ChatLayoutBinding;
import emojicon.model.Emojicon2;
import project.app.core.emojicon.data.EmojiSelectListener;
import app.viewmodel.UserProfilePresenter;
import app.base.ui.BaseActivity;
import app.core.NotificationHelper;

public class ChatActivity extends BaseActivity<ChatLayoutBinding, UserProfilePresenter>
        implements EmojiSelectListener, Validator {

    /**
     * The user is stored as a Serializable extra under the key that createViewModel reads back.
     */
    public static Intent createIntent(Context context, UserBasic userBasic) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("mSerializable", userBasic);
        // 已存在的聊天页面移到前台
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 清空当前用户的交互通知
        NotificationHelper.getInstance().addInterrupt((int) viewModel.userBasic.get().getUserId());
        // The long user id is narrowed to int here and above, so an id of 2147483648 would become
        // -2147483648.
        NotificationHelper.getInstance().clearNotification((int) viewModel.userBasic.get().getUserId());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The interrupt is removed in onStop rather than onPause, so it stays registered while the
        // page is paused but not yet stopped.
        NotificationHelper.getInstance().removeInterrupt((int) viewModel.userBasic.get().getUserId());
    }

    @Override
    protected UserProfilePresenter createViewModel() {
        UserBasic userBasic = (UserBasic) getIntent().getExtras().getSerializable("mSerializable");
        // With no user, the page shows a toast, calls finish and returns null; the null checks in
        // the permission, result and touch handlers allow for that.
        if (userBasic == null) {
            ToastUtils.showShort("参数错误，取不到用户ID");
            finish();

            return null;
        }

        return new UserProfilePresenter(this, userBasic);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理权限回调
        if (viewModel != null) {
            viewModel.headerPresenter.chatInputViewModel.handlePermissionResult(requestCode, permissions, grantResults);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (viewModel != null) {
            viewModel.headerPresenter.chatInputViewModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.chat_view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isHandled = super.dispatchTouchEvent(ev);
        // Only ACTION_DOWN is forwarded, and only after the normal dispatch has run; the value
        // returned by super is kept unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (viewModel != null) {
                viewModel.headerPresenter.chatInputViewModel.inputViewModel.onTouch(ev);
            }
        }
        return isHandled;
    }

    /**
     * 设置活动的标题。
     *
     * @param title 要显示的标题
     */
    public void setTitle(String title) {
        // The title is set only when a toolbar exists.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onDeleteSelected(Emojicon2 emojicon) {
        // Delete passes true and select passes false to the same panel method.
        viewModel.headerPresenter.chatInputViewModel.inputViewModel.onEmojiInput(emojicon, true);
    }

    @Override
    public void onEmojiSelected(Emojicon2 emojicon) {
        viewModel.headerPresenter.chatInputViewModel.inputViewModel.onEmojiInput(emojicon, false);
    }

    @Override
    public boolean isValidFor(Object... objects) {
        // Validator calls are delegated to the presenter.
        return viewModel.isValidFor(objects);
    }

    @Override
    public boolean isValid() {
        return viewModel.isValid();
    }
}
