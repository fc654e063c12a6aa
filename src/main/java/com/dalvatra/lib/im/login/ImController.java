/*
 * Coordinates the IM background service for the app: it starts IMService, logs in, sends requests
 * and routes socket responses, with all state held in one process-wide singleton. When the service
 * is missing, not logged in or has no heartbeat, a call becomes a PendingTask that is polled about
 * every 2 seconds on an io thread until it is ready or 50 seconds pass. Then the original call
 * runs again on the main thread. Connection states and responses arrive through EventBus, so
 * initialize or sendRequest must register the controller before any events are delivered. logout
 * tears everything down and drops the singleton.
 */
package com.dalvatra.lib.im.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.widget.Toast;

import com.melrovo.peace.R;
import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.event.ResponseEvent;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.receiver.IMReceiver;
import com.dalvatra.lib.im.service.IMService;
import com.dalvatra.lib.im.util.PowerHelper;
import com.dalvatra.lib.log.ILogger;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import androidx.core.util.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * im数据交互层调度类,负责socket的初始化,数据业务处理
 */
public class ImController {
    public static String dataTag = "IM_DATA";
    private com.dalvatra.lib.im.listener.ResponseListener messageListener;
    private com.dalvatra.lib.im.listener.RequestProcessor requestInterceptor;
    private com.dalvatra.lib.im.listener.ResponseInterceptor responseInterceptor;
    private com.dalvatra.lib.im.listener.KeyResolver connectInterceptor;
    /**
     * Cleared by logout and release, so the next getInstance builds a new controller with all
     * flags reset.
     */
    private static ImController instance;
    private Context context;
    private IMService imService;
    private IMReceiver receiver;
    /**
     * Serializes initialize and writes to connectStatus, so two initialize calls cannot both run
     * initInternal.
     */
    private static final Object lock = new Object();
    /**
     * True when the last startService call did not throw; a NOT_BINDER_TO_SERVER task starts the
     * service again while this is false.
     */
    private boolean serviceStarted = false;
    private boolean initialized = false;
    private ConnectState connectStatus = ConnectState.NONE;
    private Set<com.dalvatra.lib.im.listener.ConnectListener> connectListeners = new HashSet<>();
    /**
     * uid, imToken and deviceId are kept by login so ensureServiceWork can log in again after the
     * service stops working; resetSession clears them.
     */
    private long uid;
    private String imToken;
    private String deviceId;
    private boolean loggedIn;

    private ImController() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void registerReceiver() {
        // The device idle mode broadcast exists only from API 23, so older devices get no
        // receiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Keeps a single receiver, since initInternal can run more than once.
        if (receiver != null) {
            return;
        }

        receiver = new IMReceiver();
        IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        // Matches registerReceiver, which registers nothing below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Created lazily on first use.
     */
    public static ImController getInstance() {
        if (instance == null) {
            instance = new ImController();
        }
        return instance;
    }

    public void addConnectListener(com.dalvatra.lib.im.listener.ConnectListener connectListener) {
        connectListeners.add(connectListener);
    }

    public void removeConnectListener(com.dalvatra.lib.im.listener.ConnectListener connectListener) {
        connectListeners.remove(connectListener);
    }

    public void setMessageListener(com.dalvatra.lib.im.listener.ResponseListener messageListener) {
        this.messageListener = messageListener;
    }

    private void notifyConnectStatus(ConnectState status) {
        // Runs on the main thread from onSocketEvent, so a listener added or removed from another
        // thread can race with this loop.
        for (com.dalvatra.lib.im.listener.ConnectListener connectListener : connectListeners) {
            connectListener.onEvent(status);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setConnectStatus(ConnectState currentCode) {
        synchronized (lock) {
            this.connectStatus = currentCode;
        }
    }

    /**
     * 初始化IM SDK
     *
     * @param context context
     */
    public com.dalvatra.lib.im.constant.ImCode initialize(final Context context) {
        //设备在深睡,直接不处理
        if (PowerHelper.isDeviceIdle(context)) {
            // Nothing is registered or started while the device is idle, so the caller can call
            // initialize again once it wakes.
            ILogger.getLogger(1).warn("device idle,do not wake up");
            return com.dalvatra.lib.im.constant.ImCode.UNINITIALIZED;
        }
        ILogger.getLogger(1).info("pid-->" + Process.myPid() + "\n" + "tid-->" + Process.myTid());
        synchronized (lock) {
            if (initialized) {
                ILogger.getLogger(1).warn("already initialized");
                // A repeat call does not initialize again, but it restarts the service or its work
                // if either has stopped.
                checkService();
                return com.dalvatra.lib.im.constant.ImCode.INITIALIZED;
            }

            // Stores the application context, which lives as long as the process, rather than the
            // caller's possibly short-lived context.
            return initInternal(context.getApplicationContext());
        }
    }

    /**
     * 检查服务状态
     */
    private void checkService() {
        // Does nothing before initialize; once initialized, it either starts a missing service and
        // queues a recheck, or calls ensureServiceWork on the running one.
        if (initialized) {
            ILogger.getLogger(1).debug("check service");
            imService = IMService.getInstance();
            if (imService == null) {
                ILogger.getLogger(1).warn("im service is null,start service...");
                startIMService();
                // The CHECK_SERVICE task waits until IMService.getInstance is non-null, then
                // checkService runs again and reaches ensureServiceWork.
                enqueueCommand(com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER, CommandCode.CHECK_SERVICE, null, new Object[0]);
            } else {
                ensureServiceWork();
            }
        }
    }

    /**
     * Needs imService to be non-null. If logged in and the service is idle, it restarts network
     * work and logs in again; if not logged in, it returns KICKED; otherwise it returns SUCCESS.
     */
    private com.dalvatra.lib.im.constant.ImCode ensureServiceWork() {
        if (loggedIn && (!imService.isWorking())) {
            ILogger.getLogger(1).warn("im service is not work,start work");
            imService.onNetworkChanged(context.getApplicationContext());
            // Login is repeated only with complete credentials; uid is 0 and the strings are null
            // after resetSession.
            if (uid > 0 && imToken != null && deviceId != null) {
                imService.getHeartbeatManager().login(uid, imToken, deviceId);
            }
        } else if (!loggedIn) {
            ILogger.getLogger(1).warn("im not login,no need work,may be kicked by remote");
            return com.dalvatra.lib.im.constant.ImCode.KICKED;
        }
        return com.dalvatra.lib.im.constant.ImCode.SUCCESS;
    }

    private com.dalvatra.lib.im.constant.ImCode initInternal(Context context) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // Registered before the service starts, so socket events from the new service reach
            // onSocketEvent and onCommunicationEvent.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        this.context = context;
        registerReceiver();
        startIMService();
        if (!serviceStarted) {
            // The ERROR task is never dispatched, because execute only handles positive ids, but
            // while it waits isReady keeps restarting the service until an instance appears or 50
            // seconds pass.
            enqueueCommand(com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER, CommandCode.ERROR, null, new Object[0]);
        }
        this.initialized = true;
        // Can still be null here, because startService only asks the system to create the service
        // later.
        this.imService = IMService.getInstance();
        return com.dalvatra.lib.im.constant.ImCode.SUCCESS;
    }

    /**
     * A failed start is logged and recorded in serviceStarted instead of being thrown to the
     * caller.
     */
    private void startIMService() {
        Intent intent = new Intent(context, IMService.class);
        intent.setAction("com.moguplan.main.IM_SERVICE");
        try {
            context.startService(intent);
            serviceStarted = true;
            ILogger.getLogger(1).info("start im service success");
        } catch (Exception e) {
            serviceStarted = false;
            ILogger.getLogger(1).warn("start im service failed -->" + e.toString());
        }
    }

    /**
     * RetryOnSubscribe emits the task when it is ready or timed out and signals an error
     * otherwise. RetryDelayFunc turns each error into a resubscription 2 seconds later. Checks run
     * on an io thread, and the emitted task is delivered on the main thread to TaskCancelAction.
     */
    private void schedule(PendingTask task) {
        Observable.create(new RetryOnSubscribe(this, task))
                .retryWhen(new RetryDelayFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskCancelAction(this));
    }

    /**
     * The reason selects the readiness test in isReady, commandId and args select the call
     * replayed by execute, and startTime starts the 30 and 50 second clocks.
     */
    private void enqueueCommand(com.dalvatra.lib.im.constant.ImCode reason, int commandId, com.dalvatra.lib.im.listener.ResponseCallback<Protobuf.Response> handler, Object... args) {
        ILogger.getLogger(1).warn(String.format(Locale.getDefault(), "wait command id-->%d,reason-->%s", commandId, reason.name()));
        PendingTask task = new PendingTask();
        task.args = args;
        task.commandId = commandId;
        task.handler = handler;
        task.reason = reason;
        task.startTime = System.currentTimeMillis();
        schedule(task);
    }

    /**
     * 登录
     */
    public void login(long uid, String imToken, String deviceId) {
        // Credentials are stored before the service check, so ensureServiceWork and a queued LOGIN
        // replay both see them.
        loggedIn = true;
        this.uid = uid;
        this.imToken = imToken;
        this.deviceId = deviceId;
        imService = IMService.getInstance();
        if (imService == null) {
            startIMService();
            // uid is boxed into args[0] as a Long, and execute casts it back to long.
            enqueueCommand(com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER, CommandCode.LOGIN, null, uid, imToken, deviceId);
            return;
        }
        // Turns reconnecting on for this session; resetSession turns it off again.
        imService.setReconnect(true);
        if (!imService.isWorking()) {
            imService.onNetworkChanged(context);
        }
        imService.getHeartbeatManager().login(uid, imToken, deviceId);
    }

    /**
     * 登出
     */
    public void logout() {
        // Does nothing before initialize, so a second logout is harmless.
        if (initialized) {
            context.stopService(new Intent(context, IMService.class));
            initialized = false;
            if (imService != null) {
                imService.shutdown();
            }
            imService = null;
            // LOGOUT is posted before this controller unregisters from EventBus.
            org.greenrobot.eventbus.EventBus.getDefault().post(ConnectAction.LOGOUT);
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            unregisterReceiver();
            // Dropping the singleton means a later getInstance returns a new, uninitialized
            // controller.
            instance = null;
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Unlike logout, this leaves the service running.
        instance = null;
        // Guarded because receiver is null below API 23 or when nothing was registered.
        if (receiver != null) {
            unregisterReceiver();
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(ConnectState event) {
        // The state is stored under lock before listeners are told about it.
        setConnectStatus(event);
        notifyConnectStatus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunicationEvent(ResponseEvent event) {
        Protobuf.Response msg = event.getResponse();
        Protobuf.ResponseHeader header = msg.getHeader();
        // take removes the callback that SocketManager.sendMessage registered under the same
        // header key; server-pushed messages have none, so handler is null.
        Pair<Protobuf.Request, com.dalvatra.lib.im.listener.ResponseCallback<Protobuf.Response>> handler = com.dalvatra.lib.im.listener.ListenerQueue.getInstance().take(com.dalvatra.lib.im.request.BaseRequest.formatKey(header));
        if (responseInterceptor != null) {
            // The interceptor sees the matching request and callback when there are any. Returning
            // null drops the message, and the callback has already been removed from the queue, so
            // it is never called.
            msg = responseInterceptor.intercept(handler != null ? handler.first : null, msg, handler == null ? null : handler.second);
            if (msg == null) {
                ILogger.getLogger(1).warn("message was dismissed by response interceptor!");
                return;
            }
        }
        long sseqNum = header.getSseqNo();
        // Only positive server sequence numbers are recorded.
        if (sseqNum > 0) {
            com.dalvatra.lib.im.util.SeqNumRecorder.recordSeq(sseqNum);
        }
        // Responses with no waiting callback go to the single message listener, and are dropped
        // with a warning if none is set.
        if (handler == null || handler.second == null) {
            if (messageListener != null) {
                messageListener.onResponse(header, msg);
            } else {
                ILogger.getLogger(1).warn("receive server message,but no listener to handler it!");
            }
        } else {
            handler.second.onSuccess(msg);
        }
    }

    /**
     * 发送请求
     *
     * @param msg     请求
     * @param handler 回调
     */
    public com.dalvatra.lib.im.constant.ImCode sendRequest(Protobuf.Request msg, com.dalvatra.lib.im.listener.ResponseCallback<Protobuf.Response> handler) {
        //如果未初始化则先初始化
        if (!initialized) {
            ILogger.getLogger(1).warn("im controller is not initialized,init...");
            // Uses the context already held, so setContext or initialize must have run before
            // this.
            initInternal(context);
        }
        imService = IMService.getInstance();
        //如果服务没有启动
        if (imService == null) {
            ILogger.getLogger(1).warn("im service is null,start service...");
            startIMService();
            // Once the service exists, sendRequest is called again with the same message and
            // callback.
            enqueueCommand(com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER, CommandCode.SEND_REQUEST, handler, msg);
            return com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER;
        }
        // Returns KICKED after resetSession, and the request then fails at once rather than
        // waiting.
        com.dalvatra.lib.im.constant.ImCode code = ensureServiceWork();
        if (code == com.dalvatra.lib.im.constant.ImCode.KICKED) {
            if (handler != null) {
                handler.onCodeError(com.dalvatra.lib.im.constant.ImCode.KICKED);
            }
            return com.dalvatra.lib.im.constant.ImCode.KICKED;
        }

        //当前心跳未启动且并非登录请求
        if ((!imService.isHeartbeatRunning()) && (!isLoginRequest(msg))) {
            ILogger.getLogger(1).warn("im service not login to server,wait login...");
            // Non-login requests wait until the heartbeat runs; a login request is sent now
            // because it is what brings the session up.
            enqueueCommand(com.dalvatra.lib.im.constant.ImCode.DISCONNECT, CommandCode.SEND_REQUEST, handler, msg);
            return com.dalvatra.lib.im.constant.ImCode.DISCONNECT;
        }
        // From here the result code comes from the service's message manager.
        return imService.getMessageManager().sendMessage(msg, handler);
    }

    /**
     * 判定当前请求是否为登录
     */
    private boolean isLoginRequest(Protobuf.Request request) {
        // A request counts as a login when its header has sid 300 and cid 100.
        return request.getHeader().getSid() == 300 && request.getHeader().getCid() == 100;
    }

    /**
     * 重置登录状态
     */
    public void resetSession() {
        // With loggedIn false, ensureServiceWork returns KICKED, so later sendRequest calls fail
        // until login runs again.
        loggedIn = false;
        //清空uid和im token
        uid = 0;
        imToken = null;
        deviceId = null;
        //清空序列号记录
        com.dalvatra.lib.im.util.SeqNumRecorder.onUserLogout();
        com.dalvatra.lib.im.util.SeqNumRecorder.ackLatestSeq();
        imService = IMService.getInstance();
        //服务未创建
        if (imService == null) {
            startIMService();
            // The RESET task runs resetSession again once the service exists, so stopWork still
            // reaches it.
            enqueueCommand(com.dalvatra.lib.im.constant.ImCode.NOT_BINDER_TO_SERVER, CommandCode.RESET, null, new Object[0]);
        } else {
            // Reconnect is switched off before stopping, so the service stays idle rather than
            // reconnecting.
            imService.setReconnect(false);
            imService.stopWork();
        }
    }

    /**
     * 清空当前im状态
     */
    public void clearSession() {
        resetSession();
    }

    /**
     * 获取当前服务连接状态
     */
    public boolean isConnected() {
        return isServiceConnected();
    }

    /**
     * 获取当前IM服务是否已连接
     *
     * @return 是否已连接
     */
    public boolean isServiceConnected() {
        return imService != null && imService.isHeartbeatRunning();
    }

    /**
     * 端口
     *
     * @param port 端口
     */
    @Deprecated
    public ImController setPort(int port) {
        // These setters write static NetConfig fields, so they change settings for the whole
        // process.
        com.dalvatra.lib.im.constant.NetConfig.serverIndex = port;
        return this;
    }

    /**
     * 域名
     *
     * @param address 域名
     */
    @Deprecated
    public ImController setAddress(String address) {
        com.dalvatra.lib.im.constant.NetConfig.serverHost = address;
        return this;
    }

    /**
     * 服务器地址
     *
     * @param url url
     */
    public ImController setUrl(String url) {
        com.dalvatra.lib.im.constant.NetConfig.serverAddress = url;
        return this;
    }

    public ImController setRequestInterceptor(com.dalvatra.lib.im.listener.RequestProcessor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
        return this;
    }

    public ImController setResponseInterceptor(com.dalvatra.lib.im.listener.ResponseInterceptor responseInterceptor) {
        this.responseInterceptor = responseInterceptor;
        return this;
    }

    public ImController setConnectInterceptor(com.dalvatra.lib.im.listener.KeyResolver connectInterceptor) {
        this.connectInterceptor = connectInterceptor;
        return this;
    }

    public com.dalvatra.lib.im.listener.RequestProcessor getRequestInterceptor() {
        return requestInterceptor;
    }

    public com.dalvatra.lib.im.listener.ResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    public com.dalvatra.lib.im.listener.KeyResolver getConnectInterceptor() {
        return connectInterceptor;
    }

    /**
     * Command ids replayed by PendingTask.execute; ERROR is negative and never dispatched, and
     * IDLE is not used here.
     */
    public static class CommandCode {
        static final int ERROR = -1;
        static final int LOGIN = 1;
        static final int RESET = 2;
        @SuppressWarnings("unused")
        static final int IDLE = 3;
        static final int LOGOUT = 4;
        static final int SEND_REQUEST = 5;
        static final int CHECK_SERVICE = 6;
    }

    /**
     * An inner class, so its checks read and change the controller's imService, serviceStarted and
     * context.
     */
    class PendingTask {
        private com.dalvatra.lib.im.constant.ImCode reason;
        private int commandId;
        private com.dalvatra.lib.im.listener.ResponseCallback<Protobuf.Response> handler;
        private Object[] args;
        private long startTime;
        private boolean timedOut;
        private boolean toastShown;

        final boolean isReady() {
            // Also refreshes the controller's imService field as a side effect.
            imService = IMService.getInstance();
            switch (reason) {
                case NOT_BINDER_TO_SERVER:
                    if (imService == null) {
                        // The service is started again only if the last attempt threw.
                        if (!serviceStarted) {
                            startIMService();
                        }
                        ILogger.getLogger(1).warn("continue wait-->" + reason.name());
                        return false;
                    }
                    ILogger.getLogger(1).debug("wait finish-->" + reason.name());
                    return true;
                case DISCONNECT:
                    if (imService == null || (!imService.isHeartbeatRunning())) {
                        ILogger.getLogger(1).warn("continue wait-->" + reason.name());
                        return false;
                    }
                    ILogger.getLogger(1).debug("wait finish-->" + reason.name());
                    return true;
                // A task with any other reason never becomes ready, so it finishes only by
                // timeout.
                default:
                    break;
            }
            return false;
        }

        /**
         * Polled about every 2 seconds. For example, at 30.5 seconds it shows the toast once,
         * guarded by toastShown, and returns false; at 50.1 seconds it returns true with timedOut
         * set.
         */
        final boolean isTimedOut() {
            long waitTime = System.currentTimeMillis() - startTime;
            // Reset on every check; RetryOnSubscribe calls this only when isReady is false, so a
            // ready task keeps timedOut false.
            this.timedOut = false;
            if (waitTime >= 30000 && (!toastShown)) {
                toastShown = true;
                Toast.makeText(context, R.string.network_not_fine, Toast.LENGTH_SHORT).show();
            }
            if (waitTime >= 50000) {
                ILogger.getLogger(1).warn("wait and execute timed out-->" + reason.name());
                timedOut = true;
                return true;
            }
            return false;
        }

        final void execute() {
            // A timed-out task replays nothing; it only reports its wait reason to the callback,
            // if one exists.
            if (timedOut) {
                ILogger.getLogger(1).debug("execute time out-->" + commandId);
                if (handler != null) {
                    handler.onCodeError(reason);
                }
                return;
            }
            ILogger.getLogger(1).debug("execute command id-->" + commandId);
            if (commandId > 0) {
                switch (commandId) {
                    case CommandCode.LOGIN:
                        // The casts match the argument order used by login's enqueueCommand call.
                        login((long) args[0], (String) args[1], (String) args[2]);
                        break;
                    case CommandCode.RESET:
                        resetSession();
                        break;
                    case CommandCode.SEND_REQUEST:
                        // The replayed sendRequest can queue the request again, for example with
                        // DISCONNECT if there is still no heartbeat.
                        sendRequest((Protobuf.Request) args[0], handler);
                        break;
                    case CommandCode.LOGOUT:
                        logout();
                        break;
                    case CommandCode.CHECK_SERVICE:
                        checkService();
                        break;
                    default:
                }
            }
        }


        private PendingTask() {
        }
    }
}
