package com.melrovo.peace.support;

import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.LoginRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.im.net.IMInterceptor;
import d.b.a.http.SignInterceptor;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.LocalServer;

/**
 * The other user of a test: a guest logged in over HTTP and a plain netty connection to the local
 * IM server, with the wire format of the app's TcpClientInitializer. Requests are the app's
 * request classes, signed by the app's IMInterceptor; everything the server sends is queued.
 */
public final class ImPeer implements AutoCloseable {

    public final long userId;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Queue<Protobuf.Response> received = new ConcurrentLinkedQueue<>();
    private final IMInterceptor signer = new IMInterceptor();
    private final Channel channel;

    private ImPeer(long userId, String imToken, String device) throws InterruptedException {
        this.userId = userId;
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(Protobuf.Response.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                                new SimpleChannelInboundHandler<Protobuf.Response>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, Protobuf.Response msg) {
                                        received.add(msg);
                                    }
                                });
                    }
                })
                .connect("127.0.0.1", LocalServer.DEFAULT_IM_PORT).sync().channel();
        send(new LoginRequest(300, 100).buildRequest(userId, imToken, device));
        expect(300, 100);
    }

    /** Logs a guest of this device in over HTTP (POST /securities/login), then on the IM server. */
    public static ImPeer guest(String device) throws IOException, InterruptedException {
        return guest(device, device);
    }

    /** The guest of deviceId, logging in from the installation uniqueId. */
    public static ImPeer guest(String deviceId, String uniqueId) throws IOException, InterruptedException {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new SignInterceptor(true)).build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + LocalServer.DEFAULT_HTTP_PORT + "/securities/login")
                .post(new FormBody.Builder().add("userType", "0").add("deviceId", deviceId)
                        .add("uniqueId", uniqueId).build())
                .build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result");
            long userId = result.getAsJsonObject("user").getAsJsonObject("userBasicInfo").get("userId").getAsLong();
            return new ImPeer(userId, result.get("imToken").getAsString(), uniqueId);
        }
    }

    public void send(Protobuf.Request request) {
        channel.writeAndFlush(signer.process(request));
    }

    /**
     * The next response or push with this sid/cid (others are skipped), while the app's main
     * looper runs; fails after 10 s.
     */
    public Protobuf.Response expect(int sid, int cid) {
        Protobuf.Response[] found = new Protobuf.Response[1];
        Await.until(sid + "/" + cid + " at user " + userId, () -> {
            Protobuf.Response r;
            while ((r = received.poll()) != null) {
                if (r.getHeader().getSid() == sid && r.getHeader().getCid() == cid) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        if (found[0].getHeader().getCode() != 0) {
            throw new AssertionError(sid + "/" + cid + " failed with code " + found[0].getHeader().getCode());
        }
        return found[0];
    }

    @Override
    public void close() {
        channel.close();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }
}
