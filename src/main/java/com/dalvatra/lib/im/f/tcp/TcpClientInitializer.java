package com.dalvatra.lib.im.f.tcp;

import com.dalvatra.lib.im.constant.NetConfig;
import com.dalvatra.lib.im.protobuf.Protobuf;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * 描述 常规SOCKET事件处理链路管理类
 * <p>
 * Each frame on the wire is a varint32 length followed by one serialized message: Protobuf.Request
 * going out, Protobuf.Response coming in.
 */
public class TcpClientInitializer extends ChannelInitializer<SocketChannel> {

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();

        // Reader idle after 80 seconds means the server is gone. Writer idle after the heartbeat
        // time makes TcpClientHandler send the heartbeat (SocketManager.flush).
        pipeline.addLast(new IdleStateHandler(80_000, NetConfig.HEARTBEAT_TIMEOUT, 0, TimeUnit.MILLISECONDS));

        // Inbound: split frames on the length prefix, then parse each one as a Response.
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        pipeline.addLast(new ProtobufDecoder(Protobuf.Response.getDefaultInstance()));

        // Outbound: serialize the Request and put the length in front of it.
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        pipeline.addLast(new ProtobufEncoder());

        pipeline.addLast(new TcpClientHandler());
    }
}
