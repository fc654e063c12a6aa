/*
 * Builds the title, text and id for a message notification. When the sender's details are not at
 * hand, it starts a fetch whose callback builds the notification again and shows it.
 */
package com.melrovo.peace.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.DBModel;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.api.model.IModel;

public class NotificationModel implements IModel {

    private String message;
    private String title;
    private int notificationId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Returns null for a null message and for empty content. It also returns null when the sender
     * is missing or incomplete in the database; a fetch then starts, and NotificationCallback
     * calls back in with the fetched user.
     */
    public static NotificationModel createModelByMessage(MMessage message, UserBasic userBasicInfo) {
        if (message == null) {
            return null;
        }

        if (userBasicInfo == null) {
            userBasicInfo = (UserBasic) DBModel.queryInDB(4, message.getUserId());
            if (userBasicInfo == null || !userBasicInfo.isComplete()) {
                postNotification(message);
                return null;
            }
        }

        NotificationModel model = new NotificationModel();
        // The app name is the default title. Conversation type 1 replaces it with the sender's
        // nickname and uses the sender id, cast to int, as the notification id; other types keep
        // id 0.
        model.setTitle(Utils.getApp()
                            .getString(R.string.app_name));

        if (message.getConversationType() == 1) {
            model.setTitle(userBasicInfo.getNickName());
            model.setNotificationId((int) userBasicInfo.getUserId());
        }

        String content = getModelContent(message);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        model.setMessage(content);
        return model;
    }

    private static String getModelContent(MMessage message) {
        return message.getContentByType();
    }

    private static void postNotification(MMessage message) {
        UserBasic.getByHttp(message.getUserId(),
                            new NotificationCallback(message));
    }
}
