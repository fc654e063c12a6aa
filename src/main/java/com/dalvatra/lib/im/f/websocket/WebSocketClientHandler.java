/*
 * Netty handler that drives the WebSocket upgrade and then turns binary frames into protobuf
 * responses. The handshake promise is created when the handler is added, and the upgrade request
 * goes out on channelActive. The first inbound message completes both the handshake and the
 * promise, and WebSocketClient waits on that promise. After that, binary frames are parsed as
 * Protobuf.Response and posted on the EventBus, close frames close the channel, and idle events
 * are handled as on the plain socket. Every inbound message is released once it has been handled.
 */
package com.dalvatra.lib.im.f.websocket;

import com.dalvatra.lib.im.listener.ListenerQueue;
import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.event.ResponseEvent;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.CharsetUtil;
import io.netty.util.ReferenceCountUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 WebSocket关注事件及数据处理
 */

public class WebSocketClientHandler extends ChannelDuplexHandler {

    private final WebSocketClientHandshaker handshaker;
    /**
     * Created in handlerAdded, so it exists before the channel callbacks run; it succeeds when the
     * handshake finishes and fails on disconnect or on an exception.
     */
    private ChannelPromise handshakePromise;

    public WebSocketClientHandler(WebSocketClientHandshaker handshaker) {
        this.handshaker = handshaker;
    }

    public ChannelFuture handshakeFuture() {
        return handshakePromise;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        handshakePromise = ctx.newPromise();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Sends the HTTP upgrade request as soon as the TCP connection is up.
        handshaker.handshake(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ILogger.getLogger(1).warn("WebSocket server disconnected");
        // tryFailure does nothing if the handshake already succeeded, so this only fails a wait
        // that is still pending.
        handshakePromise.tryFailure(new IllegalStateException("WebSocket closed before handshake completed"));
        EventBus.getDefault().post(ConnectState.SERVER_DISCONNECT);
        /* 通知IM服务已经断开连接 */
        ListenerQueue.getInstance().notifyCode(ImCode.DISCONNECT);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        try {
            Channel ch = ctx.channel();
            if (!handshaker.isHandshakeComplete()) {
                // Until the handshake completes, the message is the aggregated upgrade response;
                // finishHandshake throws if the server rejected it, and that exception reaches
                // exceptionCaught, which fails the promise.
                handshaker.finishHandshake(ch, (FullHttpResponse) msg);
                ILogger.getLogger(1).info("WebSocket connect server success");
                EventBus.getDefault().post(ConnectState.CON_SERVER_SUCCESS);
                handshakePromise.setSuccess();
                return;
            }

            if (msg instanceof FullHttpResponse) {
                FullHttpResponse response = (FullHttpResponse) msg;
                // Once the connection is upgraded, an HTTP response is unexpected; throwing sends
                // it to exceptionCaught, where it is only logged because the promise is already
                // done.
                throw new IllegalStateException(
                        "Unexpected FullHttpResponse (getStatus=" + response.status() +
                                ", content=" + response.content().toString(CharsetUtil.UTF_8) + ')');
            }

            WebSocketFrame frame = (WebSocketFrame) msg;
            if (frame instanceof PongWebSocketFrame) {
                ILogger.getLogger(1).info("WebSocket Client received pong");
            } else if (frame instanceof CloseWebSocketFrame) {
                ILogger.getLogger(1).warn("WebSocket Client received closing");
                ch.close();
            } else if (frame instanceof BinaryWebSocketFrame) {
                BinaryWebSocketFrame binaryFrame = (BinaryWebSocketFrame) frame;
                ByteBuf data = binaryFrame.content();
                byte[] bytes;
                int offset;
                int length = data.readableBytes();
                // Heap buffers are parsed in place. With arrayOffset 0, readerIndex 4 and 10
                // readable bytes, parsing reads array positions 4 to 13. Direct buffers are copied
                // out first, so their offset is 0.
                if (data.hasArray()) {
                    bytes = data.array();
                    offset = data.arrayOffset() + data.readerIndex();
                } else {
                    bytes = new byte[length];
                    data.getBytes(data.readerIndex(), bytes, 0, length);
                    offset = 0;
                }

                // Parsing happens before the finally block releases msg, so the buffer is still
                // valid here; frame types not handled above, such as text frames, are dropped.
                Protobuf.Response response = Protobuf.Response.getDefaultInstance().getParserForType().parseFrom(bytes, offset, length);
                EventBus.getDefault().post(new ResponseEvent(response));
            }
        } finally {
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            switch (event.state()) {
                case READER_IDLE:
                    ILogger.getLogger(1).info("WebSocket read idle");
                    //得不到服务端的回复，认为连接已经断开
                    EventBus.getDefault().post(ConnectAction.DISCONNECT_SERVER);
                    break;
                case WRITER_IDLE:
                    ILogger.getLogger(1).info("WebSocket writer idle");
                    SocketManager.getInstance().flush();
                    //写超时通知调用者
                    ListenerQueue.getInstance().notifyTimeout();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ILogger.getLogger(1).error("WebSocket exception caught", cause);
        // The channel is closed only if the handshake was still pending; exceptions after that are
        // just logged.
        if (handshakePromise.tryFailure(cause)) {
            ctx.close();
        }
    }
}
