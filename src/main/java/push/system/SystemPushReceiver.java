/*
 * Receives push messages and turns those whose content type is "SYSTEM" into received messages in
 * the local "system" conversation. A null bundle and any other content type are dropped.
 * getTargetIntent returns the home page intent.
 */
package push.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrovo.peace.model.dbmodel.MMessage;

import app.core.MainPageIntents;
import app.db.manager.ChatDbManager;
import app.feature.ServerTime;
import app.im.net.ReceivedMessageTask;
import app.push.BasePushReceiver;

public class SystemPushReceiver extends BasePushReceiver{

    public static final String SYSTEM_TYPE = "SYSTEM";

    @Override
    protected void onMessageReceived(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // A missing content type fails the equals check below, so nothing is saved.
        String payload = bundle.getString("cn.jpush.android.MESSAGE");
        String type = bundle.getString("cn.jpush.android.CONTENT_TYPE");
        if (SYSTEM_TYPE.equals(type)) {
            handleSystemMessage(context, payload);
        }

    }

    /**
     * 当收到系统消息时
     *
     * @param context  应用上下文
     * @param content 消息内容
     */
    private void handleSystemMessage(Context context, String content) {
        // A notice of the "system" conversation (type 2), saved and notified as a received private message is.
        MMessage notice = MMessage.createReceiveMsg(null, 1, 2, 1, "system", "system", MMessage.getMyId(), content);
        // Stamped with the server-adjusted clock, like messages built by ChatHelper.
        notice.setModifyTime(ServerTime.now());
        ChatDbManager.runInDb2(new ReceivedMessageTask(notice));
    }

    /**
     * 获取跳转目标Intent
     *
     * @param context 应用上下文
     */
    @Override
    protected Intent getTargetIntent(Context context) {
        return MainPageIntents.openHomePageIntent(context);
    }
}
