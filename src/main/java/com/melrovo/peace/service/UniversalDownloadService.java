/*
 * Downloads the file named by the start intent's "url" extra into the app's external "download/"
 * directory. Progress is shown in foreground notification 11 through a custom RemoteViews layout.
 * After an error, a resume button appears; the button, or a network-resume event from NotifyBus,
 * restarts the request from the current file length. On success the notification switches to a
 * finish layout that opens an install intent, and the install screen is also launched directly.
 * Foreground start and stop are called through reflection, with setForeground as the fallback.
 */
package com.melrovo.peace.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.DownloadModel;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.dalvatra.lib.interfaces.ResultCallback;
import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.UrlUtils;

import app.common.enums.ServiceEvent;
import app.core.MainPageIntents;
import app.receiver.NotificationReceiver;
import app.notify.event.NotifyBus;
import app.notify.event.NotifyEvent;
import app.net.http.HttpManager;
import http.callback.FileCallback;
import net.obterix.listener.DownloadListener2;
import app.notify.NotificationSender;
import app.service.UniversalService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通用的下载文件服务
 */

public class UniversalDownloadService extends UniversalService implements DownloadListener2, ResultCallback {


    /**
     * The resume button's PendingIntent broadcasts this action and setupResumeButton's receiver
     * filters on it, so both must stay the same string as the one ResumeClickReceiver compares.
     */
    private static final String downloadAction = "com.melrovo.peace.service.UniversalDownloadService";

    /**
     * Static and public. It is set when a request starts and cleared on finish, error or success;
     * resumeDownload refuses to start a second request while it is true.
     */
    public static boolean downloading = false;

    //下载出错时，延迟显示继续下载按钮
    private Handler handler;

    //下载进度通知及其表现view
    Notification notification;
    /**
     * Created once on the first start and reused; onSuccess builds the finish notification from
     * the same builder.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Package-private so DownloadHandler and ResumeClickReceiver can toggle the resume button
     * inside it.
     */
    RemoteViews contentView;
    private RemoteViews finishView;

    /**
     * Built from savePath; used by the finish notification's tap and launched directly in
     * onSuccess.
     */
    private Intent installIntent;

    //下载完成后，点击通知安装新应用
    private PendingIntent openPendingIntent;

    //广播接收器
    private NotificationReceiver actionReceiver;

    private BroadcastReceiver onClickReceiver;

    private NotificationManager notificationManager;
    /**
     * Resolved in onCreate; a null start/stop method means the fallback path through
     * setForegroundMethod is taken.
     */
    private Method setForegroundMethod;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;

    private static final Class<?>[] setForegroundSignature = {boolean.class};
    private static final Class<?>[] startForegroundSignature = {int.class, Notification.class};
    private static final Class<?>[] stopForegroundSignature = {boolean.class};

    //下载文件的完成进度百分比
    int lastProgress;

    //本次请求开始前已经获得的文件字节数
    private long completedBytes;


    /**
     * Reused argument arrays, filled just before each reflective call.
     */
    private Object[] boolArgs = new Object[1];
    private Object[] startArgs = new Object[2];
    private Object[] stopArgs = new Object[1];

    private String url;
    private String savePath;
    private File file;
    private DownloadModel downloadModel;


    /**
     * Reflection failures are only logged, so the caller carries on as if the call succeeded.
     */
    void invokeMethod(Method method, Object[] args) {
        try {
            method.invoke(this, args);
        } catch (InvocationTargetException e) {
            Log.w("ApiDemos", "Unable to invoke method", e);
        } catch (IllegalAccessException e) {
            Log.w("ApiDemos", "Unable to invoke method", e);
        }
    }

    /**
     * Prefers startForeground(id, notification), which posts the notification itself. Otherwise it
     * calls setForeground(true) and posts through NotificationManager; onCreate throws when
     * neither method exists, so setForegroundMethod is set on this path.
     */
    void showNotification(int id, Notification notification) {
        if (startForegroundMethod != null) {
            // Call API method.
            startArgs[0] = id;
            startArgs[1] = notification;
            invokeMethod(startForegroundMethod, startArgs);
            return;
        }

        // Fall back on old API.
        boolArgs[0] = true;
        invokeMethod(setForegroundMethod, boolArgs);
        notificationManager.notify(id, notification);
    }

    /**
     * stopForeground(true) also removes the notification. The fallback cancels the notification by
     * id, then calls setForeground(false).
     */
    void removeNotification(int id) {
        if (stopForegroundMethod != null) {
            // Call API method.
            stopArgs[0] = true;
            invokeMethod(stopForegroundMethod, stopArgs);
            return;
        }

        // Fall back on old API.  Cancel notification, then tell framework
        // we are no longer dealing with it, so it can be removed.
        notificationManager.cancel(id);
        boolArgs[0] = false;
        invokeMethod(setForegroundMethod, boolArgs);
    }

    @Override
    public void onCreate() {
        // Listens for the notification's cancel and click broadcasts; the filter requires
        // NotificationReceiver's default category.
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationReceiver.cancelAction);
        filter.addAction(NotificationReceiver.clickAction);
        filter.addCategory(NotificationReceiver.categoryDefault);
        actionReceiver = new NotificationReceiver();
        registerReceiver(actionReceiver, filter);
        // Bound to the main looper so the delayed resume-button message runs there, whatever
        // thread onError is called on.
        handler = new DownloadHandler(this, getMainLooper());

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // getMethod finds public methods inherited from Service, so a missing method means the
            // platform lacks it.
            startForegroundMethod = getClass().getMethod("startForeground", startForegroundSignature);
            stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundSignature);
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            startForegroundMethod = stopForegroundMethod = null;
        }
        // A separate try, so a missing setForeground only fails when startForeground is also
        // missing.
        try {
            setForegroundMethod = getClass().getMethod("setForeground", setForegroundSignature);
        } catch (NoSuchMethodException e) {
            if (startForegroundMethod == null) {
                throw new IllegalStateException("OS doesn't have Service.startForeground OR Service.setForeground!");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all setup; the fields keep their values from any earlier start.
        if (null != intent) {
            url = intent.getStringExtra("url");

            String fileName = UrlUtils.getFileName(url);
            savePath = PathUtils.getExternalFilesDirPath("download/") + fileName;
            file = new File(savePath);
            // Replaces any earlier file at savePath before the download, and the model's completed
            // size is then taken from the file on disk.
            FileUtils.createFileByDeleteOldFile(file);
            downloadModel = new DownloadModel();
            downloadModel.setCompletedSize(file.length());
            showDownloadNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each receiver is nulled after unregistering, so a later pass does not unregister it twice.
     */
    @Override
    public void onDestroy() {
        removeNotification(11);
        NotifyBus.getInstance().unregister(this);
        //注销广播接收器
        if (null != onClickReceiver) {
            unregisterReceiver(onClickReceiver);
            onClickReceiver = null;
        }
        if (null != actionReceiver) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * 显示当前正在下载的文件，与手机通知栏
     */
    private void showDownloadNotification() {
        if (null == notificationBuilder) {
            notificationBuilder = NotificationSender.getInstance().createDefaultBuilder(this);
        }

        // Passed to setDefaults; 0 turns on no default sound, vibration or lights.
        int flags = 0;

        installIntent = IntentUtils.getInstallAppIntent(savePath);
        // FLAG_IMMUTABLE is added only on API 23 and above, where the constant exists.
        openPendingIntent = PendingIntent.getActivity(this, 11, installIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        Intent dispatchIntent = MainPageIntents.openHomePageIntent(this);
        // Falls back to HomePageActivity when MainPageIntents returns no intent.
        if (null == dispatchIntent) {
            dispatchIntent = new Intent(this, HomePageActivity.class);
        }
        // An activity started from a PendingIntent outside an activity context needs NEW_TASK.
        dispatchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent deleteIntent = new Intent(NotificationReceiver.cancelAction);
        dispatchIntent.putExtra("notification_group_type", 11);
        dispatchIntent.putExtra("key_intent_type", 0);

        PendingIntent pendingDispatchIntent = PendingIntent.getActivity(this, 11, dispatchIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        deleteIntent.putExtra(NotificationReceiver.notificationIdKey, 11);
        // Swiping the notification away broadcasts cancelAction carrying notification id 11 for
        // NotificationReceiver.
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(this, 11, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        String title = getString(R.string.app_name);
        //清除提示音与振动
        notificationBuilder.setSound((Uri) null);
        notificationBuilder.setVibrate((long[]) null);

        contentView = new RemoteViews(getPackageName(), R.layout.notification_download);

        finishView = new RemoteViews(getPackageName(), R.layout.notification_download_finish);

        setupResumeButton();

        // setOngoing(false) lets the user dismiss the notification, which triggers the delete
        // intent.
        notificationBuilder.setContentTitle(title)
                .setContent(contentView)
                .setContentIntent(pendingDispatchIntent)
                .setDeleteIntent(pendingDeleteIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setDefaults(flags)
                .setSmallIcon(R.mipmap.ic_launcher);

        notification = notificationBuilder.build();
        //开始下载
        startDownload();
    }

    /**
     * Unregisters the previous receiver first, so repeated starts do not stack receivers for the
     * same action.
     */
    private void setupResumeButton() {

        //注册广播
        if (null != onClickReceiver) {
            unregisterReceiver(onClickReceiver);
        }
        onClickReceiver = new ResumeClickReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(downloadAction);
        registerReceiver(onClickReceiver, filter);

        Intent buttonIntent = new Intent(downloadAction);

        // Request code 0 with no update flag; the intent carries only the action.
        PendingIntent pendButtonIntent = PendingIntent.getBroadcast(this, 0, buttonIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        contentView.setOnClickPendingIntent(R.id.download_resume, pendButtonIntent);
    }

    /**
     * 下载文件
     */
    private void startDownload() {
        //注册网络变化监听
        NotifyBus.getInstance().register((ResultCallback) this);
        FileCallback fileCallback = new FileCallback(url, PathUtils.createFile(savePath), this);

        downloading = true;
        HttpManager.request(url, fileCallback);
        // Read after the request call; with the file recreated in onStartCommand this is the size
        // present when progress counting begins.
        completedBytes = file.length();
        showNotification(11, notification);
    }


    @Override
    public boolean isCancelled() {
        // Returns false, so the listener's cancel check does not stop the download.
        return false;
    }

    @Override
    public void onStart() {
        // Hides the resume button; the change appears with the next showNotification call.
        contentView.setViewVisibility(R.id.download_resume, View.GONE);
    }

    @Override
    public void onFinish() {
        downloading = false;
    }

    @Override
    public void onError(Throwable e) {
        downloading = false;
        // Message 1 makes DownloadHandler show the resume button after 100 ms.
        handler.sendEmptyMessageDelayed(1, 100L);
    }

    @Override
    public void onSuccess(File t) {
        //释放监听
        NotifyBus.getInstance().unregister(this);
        removeNotification(11);
        // This local notification shadows the field, so the field still holds the progress
        // notification.
        Notification notification = notificationBuilder.setContent(finishView)
                .setContentIntent(openPendingIntent)
                .build();
        showNotification(11, notification);
        //完成下载后，直接安装应用
        startActivity(installIntent);
        downloading = false;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean done) {
        // Example: completedBytes 300000 and bytesWritten 200000 with totalSize 1000000 give
        // 100*500000/1000000 = 50. The multiplication stays in long before the cast, and done
        // forces 100.
        long currentSize = bytesWritten + completedBytes;
        int progress = done ? 100 : (int) (100 * currentSize / totalSize);
        // Skipping zero and repeated values limits notification reposts to at most one per
        // percentage step.
        if (progress == lastProgress || progress <= 0) {
            return;
        }
        lastProgress = progress;
        contentView.setProgressBar(R.id.notification_download_progressbar, 100, progress, false);
        showNotification(11, notification);
    }


    /**
     * 监听网络变化
     *
     * @param notify 通知
     */
    @Override
    public void onResult(NotifyEvent notify) {
        // Any other payload is ignored.
        if (notify.getPayload() == ServiceEvent.NETWORK_RESUME) {
            resumeDownload();
        }
    }

    /**
     * 恢复下载，正在下载时不重复开始
     */
    final void resumeDownload() {
        if (downloading) {
            return;
        }
        // The model's completed size and completedBytes both come from the current file length, so
        // the new request continues from the bytes already on disk and onProgress counts them.
        downloadModel.setCompletedSize(file.length());
        completedBytes = file.length();
        FileCallback fileCallback = new FileCallback(url, file, this, true);
        HttpManager.request(url, fileCallback, downloadModel);
        downloading = true;
    }

}
