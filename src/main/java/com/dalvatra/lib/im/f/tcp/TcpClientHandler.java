/*
 * Netty handler for the plain socket connection that turns channel lifecycle and idle events into
 * EventBus posts and ListenerQueue notifications. Inbound objects are expected to be already
 * decoded Protobuf.Response messages; each is wrapped in a ResponseEvent, posted, and then
 * released. A READER_IDLE event is taken as a lost connection and posts
 * ConnectAction.DISCONNECT_SERVER, while WRITER_IDLE flushes the SocketManager and reports a
 * timeout. Outbound writes and writability changes pass through unchanged.
 */
package com.dalvatra.lib.im.f.tcp;

import com.dalvatra.lib.im.listener.ListenerQueue;
import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.event.ConnectAction;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.event.ResponseEvent;
import com.dalvatra.lib.im.login.SocketManager;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 常规SOCKET连接EventHandler
 */

public class TcpClientHandler extends ChannelDuplexHandler {

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        ILogger.getLogger(1).info("channel Registered");
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        ILogger.getLogger(1).info("channel Unregistered");
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ILogger.getLogger(1).info("connect server success");
        // Posted as soon as the TCP connection is up, because this path has no handshake step, so
        // the connection counts as established here.
        EventBus.getDefault().post(ConnectState.CON_SERVER_SUCCESS);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ILogger.getLogger(1).warn("server disconnected");
        // Both a state event and a DISCONNECT code are sent, so EventBus subscribers and
        // ListenerQueue listeners each learn that the connection was lost.
        EventBus.getDefault().post(ConnectState.SERVER_DISCONNECT);
        /* 通知IM服务已经断开连接 */
        ListenerQueue.getInstance().notifyCode(ImCode.DISCONNECT);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        try {
            // The cast relies on earlier pipeline handlers having decoded the bytes into a
            // Response; any other type throws ClassCastException, and the finally block still
            // releases the message.
            Protobuf.Response response = (Protobuf.Response) msg;
            EventBus.getDefault().post(new ResponseEvent(response));
        } finally {
            //确保消息资源被释放
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        super.write(ctx, msg, promise);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            switch (event.state()) {
                case READER_IDLE:
                    ILogger.getLogger(1).info("read idle");
                    //得不到服务端的回复，认为连接已经断开
                    EventBus.getDefault().post(ConnectAction.DISCONNECT_SERVER);
                    break;
                case WRITER_IDLE:
                    ILogger.getLogger(1).info("writer idle");
                    // Pushes out anything still buffered before listeners are told about the write
                    // timeout.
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
    public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
        super.channelWritabilityChanged(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Exceptions are only logged and this handler does not close the channel, so disconnect
        // handling is left to the idle events or to the server.
        ILogger.getLogger(1).error("exception caught", cause);
    }
}
