/*
 * Runs the IM connection. Once started through onNetworkChanged, it registers for events, starts a
 * periodic check and brings up the connection, socket, heartbeat alarm and login managers;
 * stopWork undoes that in reverse. It is paired with WatchService: each binds to the other and, on
 * every onReady check, asks the other over its binder whether it is running and rebinds when it is
 * not. ConnectState events from EventBus start login after the socket connects and tear down
 * socket and login state after a disconnect or failure. The static instance is set in onCreate, or
 * in onStartCommand if still missing, and cleared in onDestroy.
 */
package com.dalvatra.lib.im.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.login.AlarmHeartbeat;
import com.dalvatra.lib.im.login.ConnectionManager;
import com.dalvatra.lib.im.login.LoginManager;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IMService，包括登录，消息维护，心跳维护
 */
public class IMService extends BaseIMService implements ServiceConnection {

    public static final String IM_SERVICE_ACTION = "com.moguplan.main.IM_SERVICE";
    private static final String TAG = "IMService";
    /**
     * Set in onCreate and onStartCommand and cleared in onDestroy, so getInstance returns null
     * before creation and after destruction.
     */
    private static IMService instance;
    private IImService binder;
    private IWatchService watchService;
    private PendingIntent watchIntent;
    /**
     * True from the end of onNetworkChanged's start sequence until stopWork; ensureConnection does
     * nothing while it is false.
     */
    private boolean working = false;
    /**
     * Set after a failed IPC check of WatchService; while it is true, onReady skips the check.
     * Only onCreate, onBind, onUnbind and onRebind clear it.
     */
    private boolean binderError = false;

    public IMService() {
        binder = new IMServiceStub(IMService.this);
    }

    public static IMService getInstance() {

        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        binderError = false;
        bound = true;
        return (IBinder) binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binderError = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        binderError = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        ILogger.getLogger(1).info("onStartCommand");
        // Covers a start command that arrives while instance is null; onCreate normally sets it
        // first.
        if (instance == null) {
            ILogger.getLogger(1).warn("instance is null when service on start");
            instance = this;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ILogger.getLogger(1).info("onCreate");
        binderError = false;
        instance = this;
        EventBus.getDefault().post(ConnectState.SERVICE_STARTED);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 4.3以下版本需要此方法运行
            startForeground(1, new Notification());
        }
        // The broadcast uses request code 100, and WatchService builds the same action with
        // request code 101, so the two alarms stay distinct PendingIntents. FLAG_IMMUTABLE is
        // added from API 23 on.
        if (watchIntent == null) {
            Intent intent = new Intent("com.melrovo.kgamebox.WATCH_BROAD");
            watchIntent = PendingIntent.getBroadcast(appContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        }

        // Binding makes this object the ServiceConnection for WatchService, and also starting it
        // keeps WatchService running if the binding is later dropped.
        bindServiceByClass(WatchService.class, IMService.this);

        startServiceByClass(WatchService.class);
    }

    @Override
    public void onDestroy() {
        ILogger.getLogger(1).info("onDestroy");
        shutdown();
        instance = null;
        super.onDestroy();
    }

    public void onNetworkChanged(Context context) {

        // Returns early only when all three of these managers report started, so a network change
        // does not restart a running connection; AlarmHeartbeat is not part of this test.
        if (ConnectionManager.getInstance().isStarted()
                && SocketManager.getInstance().isStarted()
                && LoginManager.getInstance().isStarted()) {
            ILogger.getLogger(1).warn("IMService 正在运行，直接返回");
            return;
        }

        // A null context falls back to the application context; either way appContext is replaced
        // before the managers start with it.
        if (context == null) {
            ILogger.getLogger(1).warn("context 为空，重新获取");
            context = getApplicationContext();
            appContext = context;
        } else {
            appContext = context;
        }

        ILogger.getLogger(1).info("IMService start work");
        long time = System.currentTimeMillis();
        // The first alarm fires one checkInterval from now and then repeats at that interval: with
        // a 60000 ms interval starting at time T, it fires at T+60000, T+120000 and so on.
        time += checkInterval;
        setRepeatingAlarm(time, checkInterval, watchIntent);
        registerEventBus();
        registerReceiver();
        startTimeCheck();
        // Managers are reset before they start, so a restart after a partial start begins from
        // their reset state.
        resetManagers();
        startManagers();
        working = true;
    }

    /**
     * 停止服务,进行后续工作后重启后依然可以开启服务
     */
    public void stopWork() {

        ILogger.getLogger(1).warn("IMService stop work");

        // Cancels the watch alarm first, then resets and destroys the managers, and only
        // afterwards stops the periodic check, the receiver and the EventBus subscription.
        cancelAlarm(watchIntent);
        resetManagers();
        releaseManagers();
        cancelTimeCheck();
        unregisterReceiver();
        unregisterEventBus();
        working = false;
    }

    private void resetManagers() {

        ILogger.getLogger(1).info("reset manager");
        ConnectionManager.getInstance().reset();
        AlarmHeartbeat.getInstance().reset();
        LoginManager.getInstance().reset();

        SocketManager.getInstance().reset();
    }

    private void releaseManagers() {

        ILogger.getLogger(1).info("release manager");
        // Release order differs from start order: the socket manager is destroyed first.
        SocketManager.getInstance().onDestroy();
        ConnectionManager.getInstance().onDestroy();
        AlarmHeartbeat.getInstance().onDestroy();
        LoginManager.getInstance().onDestroy();
    }

    private void startManagers() {
        ILogger.getLogger(1).info("start manager");
        // Start order is connection, socket, heartbeat alarm, then login; all use the appContext
        // set in onNetworkChanged.
        ConnectionManager.getInstance().start(appContext);
        SocketManager.getInstance().start(appContext);
        AlarmHeartbeat.getInstance().start(appContext);
        LoginManager.getInstance().start(appContext);
    }

    /**
     * 停止IMService
     */
    public void shutdown() {
        stopWork();
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // The isRegistered check lets onNetworkChanged run again without EventBus rejecting a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            ILogger.getLogger(1).info("register event bus");
            EventBus.getDefault().register(IMService.this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            ILogger.getLogger(1).info("unregister event bus");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus接收消息
     */
    @Subscribe
    public void onSocketEvent(ConnectState state) {
        // Only CON_SERVER_SUCCESS, SERVER_DISCONNECT and CON_SERVER_FAILED are acted on; other
        // states are ignored.
        switch (state) {
            case CON_SERVER_SUCCESS:
                // The socket connector may be absent, so its status update is guarded, while login
                // starts regardless.
                if (getMessageManager().getSocketConnector() != null) {
                    getMessageManager().getSocketConnector().setStatus(state);
                }
                // 服务器连接成功后登录到IM服务器
                LoginManager.getInstance().startImLogin();
                break;
            case SERVER_DISCONNECT:
            case CON_SERVER_FAILED:
                if (getMessageManager().getSocketConnector() != null) {
                    getMessageManager().getSocketConnector().setStatus(state);
                }
                // After a disconnect or a failed connect, the socket is closed and login status is
                // cleared, so the next successful connect starts login again.
                SocketManager.getInstance().disconnect();
                LoginManager.getInstance().clearStatus();
                break;

            default:
                break;
        }
    }

    /**
     * Returns the SocketManager singleton; the three accessors below return the LoginManager,
     * ConnectionManager and AlarmHeartbeat singletons, in that order.
     */
    public SocketManager getMessageManager() {
        return SocketManager.getInstance();
    }

    public LoginManager getHeartbeatManager() {
        return LoginManager.getInstance();
    }

    public ConnectionManager getSocketManager() {
        return ConnectionManager.getInstance();
    }

    public AlarmHeartbeat getListenerManager() {
        return AlarmHeartbeat.getInstance();
    }

    /**
     * 更改是否需要重新连接
     */
    public void setReconnect(boolean needReconnect) {
        ConnectionManager.getInstance().setNeedReconnect(needReconnect);
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Connection repair runs before the peer check, so an IPC failure below cannot prevent it.
        ensureConnection();

        try {
            // When binderError is already set, the check is skipped entirely; otherwise a running
            // WatchService is only logged, and a missing or stopped one is rebound.
            if (binderError || (watchService != null && watchService.isRunning())) {

                if (binderError) {
                    ILogger.getLogger(1).error("binder exception，no options");
                    return;
                } else
                    ILogger.getLogger(1).info("watchservice is running");

            } else {
                ILogger.getLogger(1).warn("watchservice not running，rebinding");
                bindServiceByClass(WatchService.class, IMService.this);
            }

        } catch (Exception e) {
            // Any exception from the remote isRunning call drops the binder and sets binderError,
            // which disables these checks until a bind callback or onCreate clears it.
            watchService = null;
            binderError = true;
            ILogger.getLogger(1).warn("running check error", e);
        }
    }

    /**
     * 确保连接跟正常
     */
    private void ensureConnection() {

        if (!working) {
            ILogger.getLogger(1).warn("not working");
            return;
        }
        // Login state stands for connection health here: if the user is not logged in, a reconnect
        // is scheduled.
        if (!isHeartbeatRunning()) {
            ConnectionManager.getInstance().scheduleReconnect();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //WatchService binder
        ILogger.getLogger(1).info("watchservice connected");
        // Wraps the WatchService binder in its IWatchService proxy for the isRunning check in
        // onReady.
        watchService = IWatchService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that onReady rebinds WatchService on its next run.
        watchService = null;
        ILogger.getLogger(1).warn(String.format("service %s accident shutdown", name.getClassName()));
    }

    public boolean isWorking() {
        return working;
    }

    public boolean isHeartbeatRunning() {
        return LoginManager.getInstance().isLoggedIn();
    }

    public boolean isMessageRunning() {
        return SocketManager.getInstance().isConnected();
    }
}
