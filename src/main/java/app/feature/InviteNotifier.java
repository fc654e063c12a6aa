/*
 * Posts an ongoing notification announcing an incoming friend voice call. notifyInvite first sets
 * up one builder, created lazily and then reused. Its tap target is the chat call-in screen when
 * an activity is on screen, and the launcher screen otherwise. It then looks up the caller's
 * nickname in the local database. If the user is not stored, the notification is posted at once
 * with an empty name and posted again under the same id when NickNameCallback gets the name over
 * HTTP. cancel removes the notification by that same fixed id.
 */
package app.feature;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.fragment.FragmentApplication;
import app.notify.NotificationSender;
import app.db.manager.ChatDbManager;
import app.common.event.FriendChatInviteEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.LoadingActivity;

public final class InviteNotifier {
    public static InviteNotifier INSTANCE = new InviteNotifier();

    /**
     * Created on the first invite and kept afterwards; each later invite changes only its content
     * intent and texts.
     */
    private NotificationCompat.Builder builder;
    private int notificationId = 8197;

    private void prepareBuilder(FriendChatInviteEvent event) {
        if (builder == null) {
            builder = NotificationSender.getInstance()
                    .createBuilder(Utils.getApp(), "important")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher);


        }

        // Set again on every call, because the target depends on whether an activity is in the
        // foreground when this invite arrives.
        builder.setContentIntent(buildContentIntent(event));
    }

    private PendingIntent buildContentIntent(FriendChatInviteEvent event) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent;
        // With no foreground activity, a tap restarts the app through its launcher entry.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
        // context.
        if (topActivity == null) {
            intent = new Intent(FragmentApplication.getInstance(), LoadingActivity.class);
            intent.setComponent(
                    new ComponentName(FragmentApplication.getInstance(), LoadingActivity.class));
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {
            intent = ChatHelper.buildCallInIntent(event);
            // SINGLE_TOP delivers the intent to the call-in screen if it is already on top,
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
        // request code, so a tap always carries the latest invite. FLAG_IMMUTABLE is added only
        // from API 23, where it exists.
        return PendingIntent.getActivity(Utils.getApp(),
                4097,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    public void notifyInvite(FriendChatInviteEvent event) {
        prepareBuilder(event);

        long userId = event.getValue().getUserId();
        // Runs UserBasicCallable through ChatDbManager to read the cached user; a null result
        // means the caller is not stored locally.
        UserBasic userBasic = ChatDbManager.callInDb(new UserBasicCallable(this,userId));
        if (userBasic != null) {
            showInviteNotification(userBasic.getNickName());
        }
        else {
            // Posting before the network reply shows the call without delay; the title has an
            // empty name until NickNameCallback posts it again.
            showInviteNotification("");
            UserBasic.getByHttp(userId, new NickNameCallback(this));
        }
    }

    void showInviteNotification(String userName) {
        builder.setContentText("好友语音");
        builder.setContentTitle(String.format("%s向你发起语音", userName));
        builder.setTicker("您有一个好友未接来电");
        // The fixed notificationId makes a second post update the shown notification instead of
        // adding another.
        NotificationSender.getInstance().notify2(notificationId, builder.build());
    }

    public void cancel() {
        NotificationSender.getInstance().cancel2(notificationId);
    }
}
