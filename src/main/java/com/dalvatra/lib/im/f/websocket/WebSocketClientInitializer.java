/*
 * Builds the pipeline for each new WebSocket channel: optional TLS, HTTP codec and aggregation for
 * the upgrade response, frame compression, idle detection, and finally the WebSocketClientHandler.
 * The handler is kept in a field so WebSocketClient can reach it; getHandler returns null until
 * initChannel has run.
 */
package com.dalvatra.lib.im.f.websocket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.URI;

/**
 * 描述 WebSocket事件处理链路管理类
 */

public class WebSocketClientInitializer extends ChannelInitializer<SocketChannel> {

    private URI uri;
    private SslContext sslContext;
    private WebSocketClientHandler handler;


    public WebSocketClientInitializer(URI uri, SslContext sslCtx) {
        this.uri = uri;
        this.sslContext = sslCtx;
    }

    public WebSocketClientHandler getHandler() {
        return handler;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();
        if (sslContext != null) {
            // Gives the TLS engine the peer host and port taken from the URI.
            pipeline.addLast(sslContext.newHandler(socketChannel.alloc(), uri.getHost(), uri.getPort()));
        }

        // The aggregator joins the upgrade response into a single FullHttpResponse with up to
        // 10240 bytes of content, which the handler's cast requires.
        pipeline.addLast(
                new HttpClientCodec(),
                new HttpObjectAggregator(10240),
                WebSocketClientCompressionHandler.INSTANCE);

        // Read and write idle events fire after 80 seconds without traffic (seconds being the
        // default unit); 0 turns off the all-idle event.
        pipeline.addLast(new IdleStateHandler(80, 80, 0));

        // Handshaker for version 13 with no subprotocol, extensions allowed and no extra headers.
        handler = new WebSocketClientHandler(
                WebSocketClientHandshakerFactory.newHandshaker(
                        uri,
                        WebSocketVersion.V13,
                        null,
                        true,
                        new DefaultHttpHeaders()));
        pipeline.addLast(handler);
    }
}
