/*
 * Application entry point that, on every start, sets up logging, the default EventBus with its
 * generated subscriber index, the network and notification receivers and activity lifecycle
 * tracking. Service setup (SDKs, saved account, HTTP, security, server time, IM and the app event
 * handler) runs in onCreate only after privacy consent and only in the main process; initServices
 * is public, so it can also be called from outside onCreate. The start and stop callbacks track
 * whether the app is in the foreground and replay a call invite stored in PendingActionStore.
 */
package com.melrovo.peace.global;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.SqlLogConfig;
import app.common.event.FriendChatInviteEvent;
import app.eventbus.index.SubscriberIndex;
import app.feature.SdkInitializer;
import app.feature.ServerTime;
import d.b.a.http.HttpHolder;
import app.im.net.IMHelper;
import app.receiver.NetworkReceiver;
import app.receiver.NotificationReceiver;
import app.security.SecurityManager;
import app.fragment.FragmentApplication;
import app.fragment.LifecycleManager;
import app.notify.event.NotifyBus;
import modules.framework.base.support.AppLifecycleListener;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

import com.dalvatra.lib.interfaces.StartStopCallback;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.log.Log4jConfigure;
import com.dalvatra.lib.util.ProcessUtils;

import java.io.File;

/**
 * Application.
 */

public class MApplication extends FragmentApplication implements StartStopCallback {

    private boolean foreground;

    private boolean clearViewOnStart;

    @Override
    public void onCreate() {
        super.onCreate();
        // Skips setup when the logger is already configured, so its existing configuration is
        // kept.
        if (!ILogger.isConfigured()) {
            initLogger();
        }
        //事件总线和应用生命周期
        initEventBusAndLifecycle();
        if (SdkInitializer.INSTANCE.isAgreePrivacy() && ProcessUtils.isMainProcess()) { // 初始化数据
            initServices();
        }
    }

    private void initEventBusAndLifecycle() {
        // Installing the default bus must come before any EventBus.getDefault() call, including
        // the registration in initServices.
        EventBus.builder()
                .addIndex(new SubscriberIndex())
                .installDefaultEventBus();
        registerNetworkReceivers();
        AppLifecycleListener lifeCycle = new AppLifecycleListener(this);
        LifecycleManager.getInstance(this).addActivityCallbacks(lifeCycle);
        LifecycleManager.getInstance(this).register();
    }

    private void initLogger() {
        Log4jConfigure.Builder builder = Log4jConfigure.Builder.newBuilder();
        String folderName;
        File cacheFolder = getExternalCacheDir();
        // Logs go to a log4j folder under the external cache directory, or under the internal
        // files directory when external storage is unavailable; each file is capped at 5 MB (1024
        // * 1024 * 5 = 5,242,880 bytes).
        if (cacheFolder != null) {
            folderName = cacheFolder.getAbsolutePath() + File.separator;
        } else {
            folderName = getFilesDir().getAbsolutePath() + File.separator;
        }
        builder.useLogCat(SqlLogConfig.USE_LOG_CAT)
                .fileFolder(folderName + "log4j" + File.separator)
                .fileName(AppConstants.LOG_FILE_NAME)
                .fileSize(1024 * 1024 * 5);
        ILogger.init(builder);
    }

    public void initServices() {
        SdkInitializer.initAll(this);
        // The saved account must be loaded before clearOldView, which checks getAccount().
        AccountManager.instance.loadSavedAccount();
        // Guarded so HTTP is initialized only once even if initServices runs again.
        if (!HttpHolder.INSTANCE.isInitialized()) {
            HttpHolder.INSTANCE.init(SdkInitializer.INSTANCE.isAgreePrivacy());
        }
        SecurityManager.getInstance().init(FragmentApplication.instance);
        ServerTime.loadTimeDiff();
        ServerTime.syncServerTime();
        IMHelper.getInstance().init(getApplicationContext());
        // The same handler instance is registered with both NotifyBus and the default EventBus.
        AppEventHandler presenter = new AppEventHandler();
        NotifyBus.getInstance().register(presenter);
        EventBus.getDefault().register(presenter);
        clearOldView();
    }

    private void clearOldView() {
        // Triggers a silent re-login only when a saved account exists and clearViewOnStart is
        // true.
        if (AccountManager.instance.getAccount() != null && clearViewOnStart) {
            AccountManager.instance.relogin(null);
        }
    }

    private void registerNetworkReceivers() {
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetworkReceiver(), networkFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationReceiver.cancelAction);
        filter.addAction(NotificationReceiver.clickAction);
        registerReceiver(new NotificationReceiver(), filter);
    }

    @Override
    public void start() {
        ILogger.getLogger(AppConstants.LOG_TAG).debug("on foreground");
        foreground = true;
        handleCallInvite();
    }

    @Override
    public void stop() {
        ILogger.getLogger(AppConstants.LOG_TAG).warn("on background");
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }

    private void handleCallInvite() {
        // Both entries under option_call_invite are removed before the check, so an invite runs at
        // most once and a half-stored entry is dropped.
        Action1 action = PendingActionStore.pendingActions.remove("option_call_invite");
        FriendChatInviteEvent event = (FriendChatInviteEvent) PendingActionStore.pendingData.remove("option_call_invite");
        if (action != null && event != null) {
            action.call(event);
        }
    }
}
