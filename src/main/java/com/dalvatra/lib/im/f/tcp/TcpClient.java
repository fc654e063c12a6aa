package com.dalvatra.lib.im.f.tcp;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.connection.AbstractConnection;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.EmptyRequest;
import com.dalvatra.lib.log.ILogger;

import io.netty.bootstrap.Bootstrap;

import java.net.URI;

/**
 * 描述 与服务器链接(常规SOCKET方式)
 */
public class TcpClient extends AbstractConnection {

    public TcpClient(URI uri) {
        super(uri);
    }

    @Override
    protected void configureBootstrap(Bootstrap bs) {
        bs.handler(new TcpClientInitializer());
    }

    /**
     * Plain TCP has no handshake to wait for, so nothing remains to do once the channel is ready.
     */
    @Override
    protected void onChannelReady() {

    }

    /**
     * The Request is written as is; TcpClientInitializer's encoder serializes it and puts the
     * length in front. The WebSocket client wraps it in a binary frame instead.
     */
    @Override
    public ImCode sendRequest(Protobuf.Request msg) {
        return sendMessage(msg);
    }

    /**
     * The heartbeat goes through SocketManager, and its result is not checked.
     */
    @Override
    public void release() {
        ILogger.getLogger(1).info("tcp send heart beat");
        // 心跳请求
        EmptyRequest simple = new EmptyRequest(400, 4000);
        SocketManager.getInstance().sendMessage(simple.buildRequest(), null);
    }
}
