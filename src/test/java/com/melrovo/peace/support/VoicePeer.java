package com.melrovo.peace.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.LoginRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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
 * The other user of a voice test: a guest of its own device with a complete profile (HTTP login and
 * /users/me/setting) and a plain netty connection to the local IM server with the framing of the
 * app's TcpClientInitializer. Requests are the app's request classes, signed by the app's
 * IMInterceptor / SignInterceptor. While it waits for an answer the app's main looper runs on.
 */
public final class VoicePeer implements AutoCloseable {

    private static final String BASE = "http://127.0.0.1:" + LocalServer.DEFAULT_HTTP_PORT;

    public long userId;
    /** avatar URL the server reports for this user */
    public String headerThumb;
    private String httpToken;
    private String imToken;
    private final String device;
    private final OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new SignInterceptor(true)).build();
    private final BlockingQueue<Protobuf.Response> received = new LinkedBlockingQueue<>();
    private final List<Protobuf.Response> kept = new ArrayList<>();
    private EventLoopGroup group;
    private Channel channel;

    /** Logs the guest of this device in over HTTP and completes its profile. */
    public VoicePeer(String device, String nickName, int gender, String headerPhoto) throws IOException {
        this.device = device;
        JsonObject login = post("/securities/login", new FormBody.Builder().add("userType", "0")
                .add("deviceId", device).add("uniqueId", device).build());
        httpToken = login.get("httpToken").getAsString();
        imToken = login.get("imToken").getAsString();
        userId = login.getAsJsonObject("user").getAsJsonObject("userBasicInfo").get("userId").getAsLong();
        headerThumb = post("/users/me/setting", new FormBody.Builder().add("nickName", nickName)
                .add("gender", String.valueOf(gender)).add("headerPhoto", headerPhoto).build())
                .getAsJsonObject("userBasicInfo").get("headerThumb").getAsString();
    }

    private JsonObject post(String path, FormBody form) throws IOException {
        Request.Builder request = new Request.Builder().url(BASE + path).post(form);
        if (httpToken != null) {
            request.header("token", httpToken);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!json.has("result")) {
                throw new AssertionError(path + ": " + json);
            }
            return json.getAsJsonObject("result");
        }
    }

    /** Connects to the IM server and logs in there. */
    public VoicePeer connectIm() throws InterruptedException {
        group = new NioEventLoopGroup(1);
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
        request(new LoginRequest(300, 100).buildRequest(userId, imToken, device));
        return this;
    }

    /** Sends the request and returns the server's answer to it, which must be a success. */
    public Protobuf.Response request(Protobuf.Request request) throws InterruptedException {
        channel.writeAndFlush(new IMInterceptor().process(request));
        Protobuf.Response answer = await(request.getHeader().getSid(), request.getHeader().getCid(),
                request.getHeader().getCseqNo());
        if (answer.getHeader().getCode() != 0) {
            throw new AssertionError("answer code " + answer.getHeader().getCode());
        }
        return answer;
    }

    /** The next push sid/cid (a push not taken before). */
    public Protobuf.Response push(int sid, int cid) throws InterruptedException {
        return await(sid, cid, 0);
    }

    private Protobuf.Response await(int sid, int cid, long cseqNo) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            for (Protobuf.Response r : kept) {
                if (r.getHeader().getSid() == sid && r.getHeader().getCid() == cid && r.getHeader().getCseqNo() == cseqNo) {
                    kept.remove(r);
                    return r;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Protobuf.Response next = received.poll(20, TimeUnit.MILLISECONDS);
            if (next != null) {
                kept.add(next);
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("peer got no " + (cseqNo == 0 ? "push " : "answer ") + sid + "/" + cid);
            }
        }
    }

    @Override
    public void close() {
        if (channel != null) {
            channel.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
    }
}
