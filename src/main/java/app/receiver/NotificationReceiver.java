/*
 * Handles taps and dismissals of the app's notifications. Every intent first zeroes the unread
 * count for its notification id and cancels that notification. Only the click action goes further,
 * and only click type 1 opens a screen. The screen choice leaves a running voice chat alone and
 * reuses the home activity when it is already in the stack.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.VoiceChatActivity;
import com.dalvatra.lib.log.ILogger;

import app.notify.NotificationSender;
import app.core.NotificationHelper;

/**
 * Description: NotificationManager UI点击的处理放在这里
 */

public class NotificationReceiver extends BaseReceiver {

    public static String cancelAction = "com.melrovo.peace.receiver.NOTIFICATION_CANCEL";
    public static String clickAction = "com.melrovo.peace.receiver.NOTIFICATION_CLICK";

    public static String categoryDefault = "android.intent.category.DEFAULT";

    public static String notificationIdKey = "notification_id";


    public static String clickTypeKey = "click_type";   // 1  代表 打开无标题通知


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        ILogger.getLogger("READ").debug("action: " + action);

        // 通用操作
        final int notificationID = intent.getIntExtra(notificationIdKey, 0);

        // A missing id reads as 0, and both the unread reset and the cancel then act on id 0.
        NotificationHelper.getInstance().setUnreadCount(notificationID,0);

        NotificationSender.getInstance().cancel2(notificationID);

        // 根据不同Action来 决定下一步操作
        if (clickAction.equals(action)) {
            //获取数据
            int clickType = intent.getIntExtra(clickTypeKey, 0);

            // Only click type 1 is handled; a missing click type reads as 0 and opens nothing.
            switch (clickType) {
                case 1: // 打开无标题通知


                    // While a voice chat activity is anywhere in the stack, a tap only clears the
                    // notification and opens nothing.
                    if (ActivityUtils.isActivityExistsInStack(VoiceChatActivity.class)) {

                        ILogger.getLogger("READ").warn("current in voice chat,ignore notification click");

                    } else {

                        Intent nextIntent;

                        if (ActivityUtils.isActivityExistsInStack(AccompanyHome.class)) {

                            // The home activity already exists, so the package's launch intent is
                            // used instead of creating another home activity.
                            nextIntent = IntentUtils.getLaunchAppIntent(context.getPackageName());

                        } else {

                            nextIntent = new Intent(context, AccompanyHome.class);
                            // NEW_TASK is required when starting from a receiver context;
                            // CLEAR_TOP with SINGLE_TOP keeps a single home activity at the top.
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        context.startActivity(nextIntent);

                    }
                    break;
            }

        }


    }

}
