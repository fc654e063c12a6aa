/*
 * Handles a friend chat invite event by starting the incoming-call screen built by ChatHelper,
 * launched from the top activity or, when none is available, from the application context.
 */
package com.melrovo.peace.global;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import app.common.event.FriendChatInviteEvent;
import app.feature.ChatHelper;
import rx.functions.Action1;

/**
 * 邀请事件处理器.
 */

class InviteEventHandler implements Action1<FriendChatInviteEvent> {

    final AppEventHandler owner;

    InviteEventHandler(AppEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void call(FriendChatInviteEvent event) {
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        context.startActivity(ChatHelper.buildCallInIntent(event));
    }
}
