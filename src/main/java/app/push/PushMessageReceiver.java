/*
 * Handles the results of JPush alias and tag operations. A success is logged. On a timeout with a
 * network available, the same alias or tags are sent again to PushAliasManager's current handler
 * after 60 seconds. Without a network the retry is dropped with a log line. Other error codes, and
 * all check-tag and mobile-number results, get only the debug log line.
 */
package app.push;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalvatra.lib.log.ILogger;

public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * PushInitializer uses this as the action of this receiver's runtime filter.
     */
    public static final String receiveAction = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        ILogger.getLogger(PushConstants.TAG).debug("onAliasOperatorResult: " + jPushMessage);
        int errorCode = jPushMessage.getErrorCode();
        switch (errorCode) {
            case ResultCode.SUCCESS:
                ILogger.getLogger(PushConstants.TAG).info("成功设置了别名");
                break;
            case ResultCode.TIMEOUT:
                if (PushAliasManager.isNetworkAvailable(context)) {
                    // getHandler returns the handler created by the most recent setter call on the
                    // singleton, so the retry runs in that handler's handleMessage.
                    Handler handler = PushAliasManager.getInstance().getHandler();
                    // The retry reuses MSG_SET_ALIAS with the alias taken from the result, so a
                    // timed-out combined request is retried here as an alias-only call.
                    handler.sendMessageDelayed(handler.obtainMessage(PushAliasManager.MSG_SET_ALIAS, jPushMessage.getAlias()), 60000);
                } else {
                    ILogger.getLogger(PushConstants.TAG).info("网络不给力!");
                }
                break;
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        ILogger.getLogger(PushConstants.TAG).debug("onCheckTagOperatorResult: " + jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        ILogger.getLogger(PushConstants.TAG).debug("onMobileNumberOperatorResult: " + jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        ILogger.getLogger(PushConstants.TAG).debug("onTagOperatorResult: " + jPushMessage);
        int errorCode = jPushMessage.getErrorCode();
        switch (errorCode) {
            case ResultCode.SUCCESS:
                ILogger.getLogger(PushConstants.TAG).info("成功设置了标签");
                break;
            case ResultCode.TIMEOUT:
                // 延迟 60 秒来调用 Handler 设置标签
                if (PushAliasManager.isNetworkAvailable(context)) {
                    Handler handler = PushAliasManager.getInstance().getHandler();
                    handler.sendMessageDelayed(handler.obtainMessage(PushAliasManager.MSG_SET_TAGS, jPushMessage.getTags()), 1000 * 60);
                } else {
                    ILogger.getLogger(PushConstants.TAG).info("网络不给力!");
                }
                break;
        }
    }

    /**
     * Only these two codes get a branch; neither switch has a default case.
     */
    public interface ResultCode {
        int SUCCESS = 0;
        int TIMEOUT = 6002;
    }
}
