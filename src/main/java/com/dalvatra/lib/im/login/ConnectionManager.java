/*
 * Watches connectivity and connection-state events from EventBus and drives reconnection to the IM
 * server. onStart records the current network type and subscribes. After that, a disconnect or
 * login-failure state schedules a delayed reconnect, a returning network triggers an immediate
 * one, and a kick turns reconnecting off. A reconnect posts ConnectAction.LOGIN, and each such
 * attempt grows the delay by half, up to thirty seconds, until LOGIN_SUCCESS resets it. The timer
 * callbacks reach back into the manager through the package-private needReconnect field and
 * doReconnect.
 */
package com.dalvatra.lib.im.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.event.NetType;
import com.dalvatra.lib.im.util.PowerHelper;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 连接状态监控
 */
public class ConnectionManager extends BaseManager {
    private static ConnectionManager instance;
    private NetType netType;
    /**
     * Last state seen by onConnectEvent; isLogin treats only LOGIN_SUCCESS as logged in.
     */
    private ConnectState lastConnectState;

    private Subscription reconnectSubscription;
    private static final int INITIAL_RECONNECT_INTERVAL = 500;//初始重连间隔
    private static final int MAX_RECONNECT_INTERVAL = 30000;//最大重连间隔
    /**
     * Grows 500, 750, 1125, 1687, 2530 ms and so on, and is capped at 30000.
     */
    private int reconnectInterval = INITIAL_RECONNECT_INTERVAL;//重连间隔
    private final Object lock2 = new Object();
    /**
     * Epoch milliseconds of the last accepted scheduleReconnect call; -1 means there has been none
     * yet.
     */
    private long lastReconnectTime = -1;//上次重连时间
    /**
     * Package-private so ReconnectSubscriber can re-check it when the timer fires; it is false
     * until onStart sets it.
     */
    boolean needReconnect;//标记是否需要重连

    private ConnectionManager() {

    }

    public boolean isNeedReconnect() {
        return needReconnect;
    }

    public void setNeedReconnect(boolean needReconnect) {
        this.needReconnect = needReconnect;
    }

    @Override
    protected void setContext(Context context) {
        super.setContext(context);
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Any connected type other than Wi-Fi, Ethernet for example, is reported as NET_MOBILE; a
     * missing or unconnected active network gives NET_DISCONNECT.
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // 网络可用
            int type = activeNetwork.getType();
            ILogger.getLogger(1).info("NET WORK CONNECTED,TYPE : " + type);
            if (type == ConnectivityManager.TYPE_MOBILE) {
                ILogger.getLogger(1).debug("MOBILE NET");
                return NetType.NET_MOBILE;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                ILogger.getLogger(1).debug("wifi NET");
                return NetType.NET_WIFI;
            } else
                return NetType.NET_MOBILE;
        } else {
            // 网络不可用
            ILogger.getLogger(1).error("NET WORK DISCONNECT");
            return NetType.NET_DISCONNECT;
        }
    }

    //--------------- 事件处理流程 ----------------
    @Subscribe
    public void onConnectEvent(ConnectState event) {
        ILogger.getLogger(1).debug("receive connect event: " + event.name());
        // States not listed here, such as NONE, CON_SERVER_FAILED, SERVICE_STARTED and
        // MISSING_LOGIN_PARAMS, leave lastConnectState and needReconnect unchanged.
        switch (event) {
            case SERVER_DISCONNECT:
            case LOGIN_FAILED:
                lastConnectState = event;
                ILogger.getLogger(1).info("接收断线事件");
                scheduleReconnect();
                break;
            case KICKED_OFF:
                lastConnectState = event;
                ILogger.getLogger(1).warn("服务器踢出");
                // A kick clears needReconnect, so pending and later reconnects are skipped until a
                // progress or success state sets it again.
                needReconnect = false;
                break;
            case LOGIN_SUCCESS:
                // No break follows, so after resetting the backoff, LOGIN_SUCCESS also records the
                // state and sets needReconnect, like the progress states.
                reconnectInterval = INITIAL_RECONNECT_INTERVAL;
            case LOGIN_PROGRESS:
            case CON_SERVER_SUCCESS:
            case CON_SERVER_PROGRESS:
                lastConnectState = event;
                needReconnect = true;
                break;
        }
    }

    @Subscribe
    public void onNetEvent(NetType event) {
        // previous.name() relies on netType being non-null; onStart sets it before subscribing,
        // and getNetType never returns null.
        NetType previous = netType;
        ILogger.getLogger(1).info("receive net work type change"
                + ",previous: " + previous.name() + " | current: " + event.name());
        updateNetType(event);
        switch (netType) {
            case NET_WIFI:
            case NET_MOBILE:
                //网络从无到有
                if (previous == NetType.NET_DISCONNECT) {
                    reconnect();
                }
                break;
        }
    }

    /**
     * 断开全部im连接，立即重新连接
     */
    public void reconnect() {
        // When not logged in, any pending timer is dropped and a login attempt runs at once. When
        // logged in, DISCONNECT_SERVER is posted before LOGIN, so the existing connection is torn
        // down before logging in again.
        if (!isLogin()) {
            cancelReconnect();
            doReconnect();

        } else {
            ILogger.getLogger(1).warn("disconnect im and reconnect");

            cancelReconnect();
            EventBus.getDefault().post(ConnectAction.DISCONNECT_SERVER);
            EventBus.getDefault().post(ConnectAction.LOGIN);
        }
    }

    /**
     * 判断是否im登录
     */
    private boolean isLogin() {
        boolean isLogin = lastConnectState == ConnectState.LOGIN_SUCCESS;
        ILogger.getLogger(1).info("is im connect-->" + isLogin);
        return isLogin;
    }

    /**
     * 判断是否有网络连接
     */
    public boolean isNetConnected() {
        // A cached type other than disconnected is trusted as is; otherwise the system is queried
        // again and the cache is updated.
        boolean isNet = netType != null && netType != NetType.NET_DISCONNECT;
        if (!isNet) {
            netType = getNetType(context);
            isNet = netType != null && netType != NetType.NET_DISCONNECT;
        }
        ILogger.getLogger(1).info("is net work connect-->" + isNet);
        return isNet;
    }

    /**
     * 定时连接
     */
    public void scheduleReconnect() {

        // Returns at once after a kick, or before onStart has set the flag.
        if (!needReconnect) {
            ILogger.getLogger(1).warn("no need to connect");
            return;
        }

        ILogger.getLogger(1).info("send reconnect message,time interval-->" + reconnectInterval);

        long now = System.currentTimeMillis();
        // On the first call, or when the clock has moved backwards, the reference time is reset to
        // now.
        if (lastReconnectTime <= 0 || lastReconnectTime > now) {
            lastReconnectTime = now;
        }
        // Example with an interval of 500: the first call at time t sets last to t, which equals
        // now, so the timer starts; a call at t+300 is ignored; a call at t+600 passes and
        // restarts the timer.
        if (now != lastReconnectTime && now - lastReconnectTime <= reconnectInterval) {
            //跳过，本次离上次时间小于重连间隔
            ILogger.getLogger(1).info("receive repeat reconnect message,ignore");
            return;
        }

        lastReconnectTime = now;
        startReconnectTimer();
    }

    private void startReconnectTimer() {
        // Cancelling first keeps at most one pending timer. The timer fires once after
        // reconnectInterval on the main thread, and ReconnectSubscriber then calls doReconnect.
        cancelReconnect();
        reconnectSubscription = Observable.timer(reconnectInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReconnectSubscriber(this),
                        new ReconnectErrorHandler(this),
                        new ReconnectCompleteAction(this));
    }

    private void cancelReconnect() {
        if (reconnectSubscription != null) {
            reconnectSubscription.unsubscribe();
        }
    }

    /**
     * 重连
     */
    final void doReconnect() {
        ILogger.getLogger(1).info("接收到重连消息");
        // A wake lock with a one-second timeout keeps the CPU awake during the attempt, and
        // finally releases it even on the early return.
        PowerManager.WakeLock wakeLock = PowerHelper.newWakeLock2(context, tag);
        wakeLock.acquire(1000);
        try {
            // instance is null after onDestroy, so a timer that fires late does nothing.
            if (instance == null) {
                ILogger.getLogger(1).error("连接管理已销毁");
                return;

            } else if (!isLogin() && isNetConnected()) {
                // Login is requested only when not logged in and a network is present, and only
                // then does the delay grow.
                EventBus.getDefault().post(ConnectAction.LOGIN);
                increaseInterval();
            }
        } finally {
            wakeLock.release();
        }
    }

    private void increaseInterval() {
        reconnectInterval = (int) (reconnectInterval * 1.5);
        if (reconnectInterval >= MAX_RECONNECT_INTERVAL) {
            reconnectInterval = MAX_RECONNECT_INTERVAL;
        }
    }

    /**
     * 开启连接
     */
    @Override
    public void onStart() {
        // needReconnect and netType are set before subscribing, so the first events delivered see
        // valid state.
        needReconnect = true;
        netType = getNetType(context);
        registerEventBus(this);
    }

    /**
     * 清除数据
     */
    @Override
    public void onReset() {
        // Clears cached state, drops any pending timer and stops receiving events; needReconnect
        // keeps its value.
        netType = null;
        lastConnectState = null;
        cancelReconnect();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        // Clearing instance makes the next getInstance build a fresh manager; until that happens,
        // doReconnect returns early.
        cancelReconnect();
        instance = null;

    }

    private void updateNetType(NetType newType) {
        // Network-change events write netType under lock2.
        synchronized (lock2) {
            netType = newType;
        }
    }
}
