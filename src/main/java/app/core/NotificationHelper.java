package app.core;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melrovo.peace.R;
import com.melrovo.peace.model.NotificationModel;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.notify.NotificationSender;
import app.receiver.NotificationReceiver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用来管理通知栏的显示和更新
 */
public class NotificationHelper {
    public static final int DEFAULT_NOTIFICATION_ID = 11;
    private Intent deleteIntent;
    private Intent clickIntent;
    private NotificationCompat.Builder builder;
    private SharedPreferences prefs;
    /**
     * key为通知id，value为未读数量
     */
    private Map<Integer, Integer> unreadCounts;
    private Set<Integer> interruptedIds;

    private NotificationHelper() {
        unreadCounts = loadUnreadCounts();
    }

    /**
     * 添加中断，中断该通知在系统通知栏的输出
     *
     * @param interruptId 被中断的通知id
     */
    public void addInterrupt(int interruptId) {
        synchronized (NotificationHelper.class) {
            if (interruptedIds == null) {
                interruptedIds = new HashSet<>();
            }
            interruptedIds.add(interruptId);
        }
    }

    /**
     * 移除中断，恢复该通知的输出
     */
    public void removeInterrupt(int interruptId) {
        synchronized (NotificationHelper.class) {
            if (interruptedIds != null && interruptedIds.contains(interruptId)) {
                interruptedIds.remove(interruptId);
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> loadUnreadCounts() {
        ensurePrefs();
        Map<Integer, Integer> unReadCount = (Map<Integer, Integer>) SharedPrefsUtils.getObject(prefs, PreferenceManager.FriendKeys.UNREAD_COUNT_MAP);
        if (unReadCount != null) {

            return unReadCount;
        }

        return new HashMap<>();
    }

    private void ensurePrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getConfigPreferences();
        }
    }

    private void saveUnreadCounts() {
        ensurePrefs();
        SharedPrefsUtils.putObject(unreadCounts, prefs, PreferenceManager.FriendKeys.UNREAD_COUNT_MAP);
    }

    /**
     * 设置某一个类型消息的未读量
     *
     * @param key   消息类型
     * @param count 未读量（不是增量）
     */
    public void setUnreadCount(int key, int count) {
        if (unreadCounts != null) {
            unreadCounts.put(key, count);
            saveUnreadCounts();
        }
    }

    /**
     * 获取某一个类型消息的未读量
     *
     * @param type 消息的类型
     * @return int, 消息的未读数量
     */
    private int getUnreadCount(int type) {
        Integer unread = unreadCounts.get(type);
        return unread == null ? 0 : unread;
    }

    /**
     * 为消息头部附加上[xx条]前缀
     */
    private String prependUnreadBadge(String content, int categoryType) {
        int temp = getUnreadCount(categoryType) + 1;
        setUnreadCount(categoryType, temp);
        if (temp > 99) {
            content = "[99+条]" + content;
        } else if (temp > 1) {
            content = String.format(Locale.getDefault(), "[%d条]", temp) + content;
        }
        return content;
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    @SuppressLint("StaticFieldLeak")
    private static NotificationHelper instance;

    public void showNotification(Context context, NotificationModel model) {
        if (model == null)
        {
            return;
        }
        int groupId = model.getNotificationId();
        synchronized (NotificationHelper.class) {
            if (interruptedIds != null && interruptedIds.contains(groupId)) {
                ILogger.getLogger("READ").info("中断通知栏输出");
                return;
            }
        }
        int iconId = R.mipmap.ic_launcher;
        String title = model.getTitle();
        String content = prependUnreadBadge(model.getMessage(), groupId);
        buildAndNotify(iconId, title, content, context, groupId);
    }

    /**
     * 实际构建 & 发送通知
     */
    private void buildAndNotify(int iconId, String title, String content,
            Context context, int groupId) {
        if (builder == null) {
            builder = NotificationSender.getInstance().createBuilder(context, "important");
        }
        if (clickIntent == null) {
            clickIntent = new Intent(NotificationReceiver.clickAction);

        }
        if (deleteIntent == null) {
            deleteIntent = new Intent(NotificationReceiver.cancelAction);

        }
        clickIntent.putExtra(NotificationReceiver.notificationIdKey, groupId);
        clickIntent.putExtra(NotificationReceiver.clickTypeKey, 1);
        PendingIntent pendingClickIntent = PendingIntent.getBroadcast(context, groupId,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        deleteIntent.putExtra(NotificationReceiver.notificationIdKey, groupId);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context, groupId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }
        // 8.0以下清除声音和震动
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound((Uri) null);
            builder.setVibrate((long[]) null);
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingClickIntent)
                .setTicker("您有新的通知")
                .setDeleteIntent(pendingDeleteIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setDefaults(0)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(iconId);
        Notification notification = builder.build();
        NotificationSender.getInstance().notify2(groupId, notification);
    }

    /**
     * 清除某通知栏
     *
     * @param id 通知id
     */
    public void clearNotification(int id) {
        setUnreadCount(id, 0);
        scheduleClearUnread(id);
    }

    /**
     * 延时500毫秒后在主线程取消通知
     */
    private void scheduleClearUnread(final int notificationId) {
        Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotificationCancelAction(this, notificationId));
    }
}
