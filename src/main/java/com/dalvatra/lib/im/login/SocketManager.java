/*
 * Holds the socket connection as a lazily created singleton built on BaseManager's lifecycle.
 * onStart creates the connector and subscribes to EventBus, and after that CONNECT_SERVER and
 * DISCONNECT_SERVER actions drive connect and disconnect. sendMessage refuses with UNINITIALIZED
 * unless connected. It passes the request through the controller's request interceptor and
 * registers any callback in ListenerQueue before sending, so ImController can match the response
 * to it. onReset disconnects and unsubscribes, and onDestroy releases the connector and drops the
 * singleton.
 */
package com.dalvatra.lib.im.login;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.exception.SeqNumRepeatException;
import com.dalvatra.lib.im.listener.ListenerQueue;
import com.dalvatra.lib.im.listener.ResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.BaseRequest;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.Subscribe;

/**
 * comment: connection socket / disconnect socket
 */
public class SocketManager extends BaseManager {
    private static SocketManager instance;
    /**
     * Guards singleton creation and also serializes disconnects.
     */
    private static final Object lock3 = new Object();
    private com.dalvatra.lib.im.connection.AbstractConnection socketConnector;

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (lock3) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    private SocketManager() {

    }

    @Override
    public void onStart() {
        // A new connector is made on every start, so a start after reset replaces the earlier one.
        socketConnector = com.dalvatra.lib.im.connection.AbstractConnection.create();
        registerEventBus(this);
    }

    @Subscribe
    public void onOperationEvent(ConnectAction event) {
        // Other ConnectAction values, such as LOGOUT, are ignored here.
        switch (event) {
            case CONNECT_SERVER:
                connectSocket();
                break;
            case DISCONNECT_SERVER:
                disconnectSocket();
                break;
        }
    }

    public com.dalvatra.lib.im.connection.AbstractConnection getSocketConnector() {
        return socketConnector;
    }

    /**
     * 是否已经连接上了服务器
     *
     * @return 是否已经连接上了服务器
     */
    public boolean isConnected() {
        return socketConnector != null && socketConnector.isConnected();
    }

    public void disconnect() {
        disconnectSocket();
    }

    /**
     * connect socket
     */
    private void connectSocket() {
        if (isConnected()) {
            ILogger.getLogger(1).warn("当前已连接至服务器，无需再次连接");
            return;
        }
        // Runs the disconnect path first; it only disconnects when the connector reports
        // connected, and otherwise just logs.
        disconnectSocket();
        com.dalvatra.lib.im.connection.AbstractConnection connector = socketConnector;
        if (connector != null) {
            connector.connect();
        } else {
            ILogger.getLogger(1).error("socket connector is null,can not connect to server");
        }

    }

    /**
     * disconnect socket
     */
    private void disconnectSocket() {
        // Holding lock3 makes the connected check and disconnect2 one step against concurrent
        // disconnect calls.
        synchronized (lock3) {
            if (isConnected()) {
                socketConnector.disconnect2();
            } else {
                ILogger.getLogger(1).warn("当前未连接至服务器，无需断开连接");
            }
        }
    }

    @Override
    public void onReset() {
        disconnectSocket();
        // After unsubscribing, connect and disconnect events are ignored until start runs onStart
        // again.
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        if (socketConnector != null) {
            socketConnector.destroy();
            socketConnector = null;
        }
        // Clearing the singleton makes the next getInstance create a fresh, unstarted manager.
        instance = null;
    }

    /**
     * sendMessage
     *
     * @param msg     msg
     * @param handler handler
     */
    public ImCode sendMessage(Protobuf.Request msg, ResponseCallback<Protobuf.Response> handler) {
        // When not connected, the callback gets UNINITIALIZED and nothing is queued or sent.
        ImCode code = checkReady();
        if (code != null) {
            if (handler != null) {
                handler.onCodeError(code);
            }
            return code;
        }
        // The request is processed before its key is taken, so the registered key matches what is
        // actually sent.
        if (ImController.getInstance().getRequestInterceptor() != null) {
            msg = ImController.getInstance().getRequestInterceptor().process(msg);
        }
        if (handler == null) {
            //无回调时直接发送
            code = socketConnector.sendRequest(msg);
        } else {
            //发送的同时将信息记录到队列里,以方便收到返回包后进行处理
            try {
                // Registration comes before sending so a fast response finds its callback; a key
                // already waiting throws, and the request is not sent.
                ListenerQueue.getInstance().register(BaseRequest.formatKey(msg.getHeader()), msg, handler);
            } catch (SeqNumRepeatException e) {
                handler.onCodeError(ImCode.SEQ_NUM_REPEAT);
                ILogger.getLogger(1).warn(e.toString());
                return ImCode.SEQ_NUM_REPEAT;
            }
            code = socketConnector.sendRequest(msg);
            // On a failed send the callback gets the error code, but its queue entry is left in
            // place.
            if (code != ImCode.SUCCESS) {
                handler.onCodeError(code);
            }
        }
        return code;
    }

    private ImCode checkReady() {
        if (!isConnected()) {
            ILogger.getLogger(1).warn(String.format("socket thread is null-->%s", socketConnector == null));
            return ImCode.UNINITIALIZED;
        }
        return null;
    }

    /**
     * Releases the connector only while connected, and otherwise does nothing.
     */
    public void flush() {
        ImCode code = checkReady();
        if (code != null) {
            return;
        }
        socketConnector.release();
    }
}
