/*
 * Receives JPush broadcasts and routes them to hooks that subclasses fill in. Custom messages go
 * to onMessageReceived and incoming notifications go to onNotificationReceived. A tapped
 * notification is first reported back to JPush, then opens the Intent from getTargetIntent unless
 * interceptNotificationOpen returns true. PushInitializer registers a passed-in subclass for the
 * actions array.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalvatra.lib.log.ILogger;

public abstract class BasePushReceiver extends BroadcastReceiver {
    /**
     * Every action here goes into the filter built in PushInitializer; registration-ID and
     * connection-change broadcasts reach onReceive but only produce the log line, since no branch
     * below handles them.
     */
    public static final String[] actions = {
            JPushInterface.ACTION_REGISTRATION_ID,
            JPushInterface.ACTION_MESSAGE_RECEIVED,
            JPushInterface.ACTION_NOTIFICATION_RECEIVED,
            JPushInterface.ACTION_NOTIFICATION_OPENED,
            JPushInterface.ACTION_CONNECTION_CHANGE,
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        ILogger.getLogger(PushConstants.TAG).debug("onReceive - " + action);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            ILogger.getLogger(PushConstants.TAG).debug("接收到推送下来的自定义消息");
            onMessageReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            ILogger.getLogger(PushConstants.TAG).debug("接收到推送下来的通知");
            onNotificationReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            ILogger.getLogger(PushConstants.TAG).debug("用户点击打开了通知");
            // getExtras can return null, so the open is reported only when there is a bundle to
            // read the message ID from.
            if (bundle != null) {
                String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                JPushInterface.reportNotificationOpened(context, msgId);
            }
            // The default hook returns false, so the default jump runs; a subclass returns true to
            // handle the tap itself.
            boolean willIntercept = interceptNotificationOpen(context, bundle);
            if (!willIntercept) {
                Intent target = getTargetIntent(context);
                // A null target means no Activity is started.
                if (target != null) {
                    context.startActivity(target);
                }
            }
        }
    }

    /**
     * 实现自定义消息的外带数据（extra）的解析
     * 通过 bundle 可以得到 extra 数据
     */
    protected abstract void onMessageReceived(Context context, Bundle bundle);

    /**
     * 接收到推送下来的通知时调用
     */
    protected void onNotificationReceived(Context context, Bundle bundle) {
    }

    /**
     * 是否拦截通知打开后，默认的Activity的跳转
     */
    protected boolean interceptNotificationOpen(Context context, Bundle bundle) {
        return false;
    }

    /**
     * 获取通知打开后应该跳转的 Intent，返回null时不跳转
     */
    protected abstract Intent getTargetIntent(Context context);
}
