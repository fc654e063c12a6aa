package com.melrovo.peace.global;

import android.content.ContextWrapper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import app.chat.action.ChatHelper;
import app.observable.FriendChatInviteHolder;

import lib.functions.ImageSource;

class CallInviteHandler implements ImageSource<FriendChatInviteHolder> {

    final GlobalEventHandler host;

    CallInviteHandler(GlobalEventHandler host) {
        this.host = host;
    }

    @Override
    public void call(FriendChatInviteHolder parameter) {
        ContextWrapper context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        context.startActivity(ChatHelper.buildCallIntent(parameter));
    }
}
