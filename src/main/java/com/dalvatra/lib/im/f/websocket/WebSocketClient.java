/*
 * WebSocket connection that picks TLS from the URI scheme, builds the pipeline through
 * WebSocketClientInitializer and sends requests as binary frames. configureBootstrap keeps the
 * initializer so that onChannelReady can later reach the handler it creates and wait for the HTTP
 * upgrade to finish.
 */
package com.dalvatra.lib.im.f.websocket;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.connection.AbstractConnection;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.net.URI;

import javax.net.ssl.SSLException;

/**
 * 描述 WebSocket形式连接
 */

public class WebSocketClient extends AbstractConnection {
    private WebSocketClientInitializer initializer;

    public WebSocketClient(URI uri) {
        super(uri);
    }

    @Override
    protected void configureBootstrap(Bootstrap bs) {
        //判断连接是否是WSS的
        final boolean ssl = "wss".equalsIgnoreCase(uri.getScheme());
        // Stays null for ws URIs, and also for wss if building the client context throws; in
        // either case the initializer adds no TLS handler.
        final SslContext sslCtx;
        if (ssl) {
            SslContext sslCtxTemp = null;
            try {
                sslCtxTemp = SslContextBuilder
                        .forClient()
                        .build();
            } catch (SSLException e) {
                ILogger.getLogger(1).warn("use wss scheme error", e);
            }
            sslCtx = sslCtxTemp;
        } else {
            sslCtx = null;
        }

        initializer = new WebSocketClientInitializer(uri, sslCtx);
        bs.handler(initializer);
    }

    @Override
    protected void onChannelReady() {
        if (initializer != null && initializer.getHandler() != null) {
            try {
                // Blocks the calling thread until the upgrade response has been handled; sync
                // rethrows the failure cause if the handler fails the promise.
                initializer.getHandler().handshakeFuture().sync();
            } catch (InterruptedException e) {
                ILogger.getLogger(1).warn("web socket hand shake error", e);
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public ImCode sendRequest(Protobuf.Request msg) {
        if (msg == null) {
            ILogger.getLogger(1).error("request msg is null");
            return ImCode.FAILED;
        }
        // The serialized bytes are wrapped without copying, and no length prefix is added because
        // the frame carries its own length.
        BinaryWebSocketFrame frame = new BinaryWebSocketFrame(Unpooled.wrappedBuffer(msg.toByteArray()));
        return sendMessage(frame);
    }

    @Override
    public void release() {
        ILogger.getLogger(1).info("websocket send heart beat");
        // A ping frame serves as the heartbeat; the handler only logs the pong that answers it.
        WebSocketFrame frame = new PingWebSocketFrame(Unpooled.wrappedBuffer(new byte[]{8, 1, 8, 1}));
        sendMessage(frame);
    }
}
