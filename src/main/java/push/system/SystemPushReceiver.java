package push.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.MainPageIntents;
import app.push.BasePushReceiver;

public class SystemPushReceiver extends BasePushReceiver{

    public static final String SYSTEM_TYPE = "SYSTEM";

    @Override
    protected void onMessageReceived(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }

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
