/*
 * Receives the user info fetched for a message whose sender was not cached, then builds and shows
 * the notification with it.
 */
package com.melrovo.peace.model;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.core.NotificationHelper;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

final class NotificationCallback implements DataCallback<UserBasic> {
    final MMessage message;

    NotificationCallback(MMessage message) {this.message = message;}

    @Override
    public void onResult(UserBasic basicInfoRes) {
        NotificationModel model = NotificationModel.createModelByMessage(message,
                                                                              basicInfoRes);
        NotificationHelper.getInstance()
                          .showNotification(Utils.getApp(), model);
    }

    /**
     * A failed fetch is dropped, so no notification appears for that message.
     */
    @Override
    public void onFailure(ErrorModel error, Throwable throwable) {
    }
}
