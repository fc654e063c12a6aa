/*
 * Opens the incoming call screen when a friend chat invite event arrives, using the intent that
 * ChatHelper builds from the event and whichever context is available.
 */
package com.melrovo.peace.global;

import android.content.ContextWrapper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import app.feature.ChatHelper;
import app.common.event.FriendChatInviteEvent;

import rx.functions.Action1;

class CallInviteHandler implements Action1<FriendChatInviteEvent> {

    final GlobalEventHandler host;

    CallInviteHandler(GlobalEventHandler host) {
        this.host = host;
    }

    @Override
    public void call(FriendChatInviteEvent parameter) {
        ContextWrapper context = ActivityUtils.getTopActivity();
        // Falls back to the application context when no activity is tracked as on top, so the
        // invite still starts the call screen.
        if (context == null) {
            context = Utils.getApp();
        }
        context.startActivity(ChatHelper.buildCallInIntent(parameter));
    }
}
