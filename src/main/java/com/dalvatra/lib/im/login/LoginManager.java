/*
 * Keeps the IM account (uid, token, device id) and the login state, and drives login over the
 * socket. login() or a LOGIN ConnectAction posts LOGIN_PROGRESS. If SocketManager is connected it
 * sends the request at once; otherwise it posts CONNECT_SERVER first. startImLogin sends the
 * request, and LoginResponseCallback writes the result into status. onStart must run before
 * startImLogin, since it sets sender and registers for events.
 */
package com.dalvatra.lib.im.login;

import android.text.TextUtils;

import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.LoginRequest;
import com.dalvatra.lib.im.util.SeqNumRecorder;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录相关操作管理类
 */
public class LoginManager extends BaseManager {

    private String deviceId;

    /**
     * 长链接管理类
     */
    private SocketManager sender;

    long uid;

    private static LoginManager instance;

    private final Object lock4 = new Object();

    /**
     * 当前im的连接状态
     */
    ConnectState status;
    private String imToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * All three are needed: a uid of 0, or an empty token or device id, blocks login.
     */
    private boolean hasLoginParams() {
        return uid != 0 && !TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(deviceId);
    }

    @Subscribe
    public void onOperationEvent(ConnectAction action) {
        // Only LOGIN is handled; other actions are ignored.
        switch (action) {
            case LOGIN:
                ILogger.getLogger(1).info("接收登录操作事件");
                performLogin();
                break;
            default:
                break;
        }
    }

    public void clearStatus() {
        status = null;
    }

    /**
     * 执行登录操作
     */
    private void performLogin() {
        // Posted before the check, so MISSING_LOGIN_PARAMS always follows a LOGIN_PROGRESS.
        EventBus.getDefault().post(ConnectState.LOGIN_PROGRESS);
        if (hasLoginParams()) {
            loginWhenConnected();
        } else {
            ILogger.getLogger(1).error("login again error!missing account");
            EventBus.getDefault().post(ConnectState.MISSING_LOGIN_PARAMS);
        }
    }

    private void loginWhenConnected() {
        if (SocketManager.getInstance().isConnected()) {
            ILogger.getLogger(1).debug("已连接至服务器，直接登录");
            startImLogin();
        } else {
            ILogger.getLogger(1).warn("还未连接至服务器，先连接服务器");
            EventBus.getDefault().post(ConnectAction.CONNECT_SERVER);
        }
    }

    public boolean isLoggedIn() {
        boolean isLogin = status == ConnectState.LOGIN_SUCCESS;
        ILogger.getLogger(1).info("is im connect-->" + isLogin);
        return isLogin;
    }

    public void login(long uid, String imToken, String deviceId) {
        // With a different token, the status is cleared so startImLogin won't refuse, and the
        // connection is asked to drop, unless the last attempt just failed. Once a token is saved,
        // the new imToken must not be null because equals is called on it.
        if (this.imToken != null && !imToken.equals(this.imToken)) {
            if (status != ConnectState.LOGIN_FAILED) {
                status = null;
                EventBus.getDefault().post(ConnectAction.DISCONNECT_SERVER);
            }
        }
        saveAccount(uid, imToken, deviceId);
        EventBus.getDefault().post(ConnectState.LOGIN_PROGRESS);
        loginWhenConnected();
    }

    public void saveAccount(long uid, String imToken, String deviceId) {
        this.uid = uid;
        this.imToken = imToken;
        this.deviceId = deviceId;
    }

    public void startImLogin() {
        // LOGIN_PROGRESS, LOGIN_SUCCESS or KICKED_OFF return early; KICKED_OFF keeps blocking
        // until clearStatus or a token change.
        if (status != null && status != ConnectState.LOGIN_FAILED) {
            ILogger.getLogger(1).warn("当前正在登录中或已登录成功-->" + status.name());
            return;
        }
        if (!hasLoginParams()) {
            ILogger.getLogger(1).warn("无账号信息");
            return;
        }
        ILogger.getLogger(1).info("start im login");
        status = ConnectState.LOGIN_PROGRESS;
        LoginRequest request = new LoginRequest(300, 100);
        Protobuf.Request msg = request.buildRequest(uid, imToken, deviceId);
        // The response, error or finish reaches LoginResponseCallback, which sets the final
        // status.
        sender.sendMessage(msg, new LoginResponseCallback(this));
    }

    @Override
    public void onStart() {
        sender = SocketManager.getInstance();
        registerEventBus(this);
    }

    @Override
    public void onReset() {
        ILogger.getLogger(1).info("reset login manager");
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        SeqNumRecorder.onUserLogout();
        uid = 0;
        imToken = null;
        deviceId = null;
        // The next getInstance builds a fresh manager with null status, which must then be started
        // again.
        instance = null;
    }
}
