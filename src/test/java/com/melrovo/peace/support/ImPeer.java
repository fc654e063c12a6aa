package com.melrovo.peace.support;

import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.LoginRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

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
 * The other user of a test: a guest logged in over HTTP (POST /securities/login, signed by the
 * app's SignInterceptor) and a plain netty connection to the local IM server, with the wire format
 * of the app's TcpClientInitializer. Requests are signed by the app's IMInterceptor; everything the
 * server sends is kept until taken. While it waits, the app's main looper runs on.
 */
public final class ImPeer implements AutoCloseable {

    private static final String BASE = "http://127.0.0.1:" + LocalServer.DEFAULT_HTTP_PORT;

    public final long userId;
    /** avatar URL the server reports for this user, once its profile is set */
    public String headerThumb;
    private final String httpToken;
    private final String imToken;
    private final String device;
    private final OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new SignInterceptor(true)).build();
    private final LinkedBlockingQueue<Protobuf.Response> received = new LinkedBlockingQueue<>();
    private final IMInterceptor signer = new IMInterceptor();
    private final AtomicLong seq = new AtomicLong();
    private EventLoopGroup group;
    private Channel channel;

    /** Logs the guest of deviceId in over HTTP from the installation uniqueId. */
    private ImPeer(String deviceId, String uniqueId) throws IOException {
        device = uniqueId;
        JsonObject login = post("/securities/login", new FormBody.Builder().add("userType", "0")
                .add("deviceId", deviceId).add("uniqueId", uniqueId).build(), null);
        httpToken = login.get("httpToken").getAsString();
        imToken = login.get("imToken").getAsString();
        userId = login.getAsJsonObject("user").getAsJsonObject("userBasicInfo").get("userId").getAsLong();
    }

    /** Logs a guest of this device in over HTTP, then on the IM server. */
    public static ImPeer guest(String device) throws IOException, InterruptedException {
        return guest(device, device);
    }

    /** The guest of deviceId, logging in from the installation uniqueId, over HTTP and on the IM server. */
    public static ImPeer guest(String deviceId, String uniqueId) throws IOException, InterruptedException {
        return new ImPeer(deviceId, uniqueId).connectIm();
    }

    /** Logs the guest of this device in over HTTP and completes its profile (not on the IM server yet). */
    public static ImPeer withProfile(String device, String nickName, int gender, String headerPhoto) throws IOException {
        ImPeer peer = new ImPeer(device, device);
        peer.headerThumb = peer.post("/users/me/setting", new FormBody.Builder().add("nickName", nickName)
                .add("gender", String.valueOf(gender)).add("headerPhoto", headerPhoto).build(), peer.httpToken)
                .getAsJsonObject("userBasicInfo").get("headerThumb").getAsString();
        return peer;
    }

    private JsonObject post(String path, FormBody form, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(BASE + path).post(form);
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!json.has("result")) {
                throw new AssertionError(path + ": " + json);
            }
            return json.getAsJsonObject("result");
        }
    }

    /** The "result" of a signed GET of the HTTP API (no query) as this user. */
    public JsonElement get(String path) throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestProperty("token", httpToken);
        connection.setRequestProperty("signTime", time);
        connection.setRequestProperty("nonce", "7");
        connection.setRequestProperty("signKey", new SecuritySignature(null).sign(path + time + "7", ""));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("result");
        }
    }

    /** Connects to the IM server and logs in there. */
    public ImPeer connectIm() throws InterruptedException {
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

    /** Sends the request, signed. */
    public void send(Protobuf.Request request) {
        channel.writeAndFlush(signer.process(request));
    }

    /** Sends this body as a request sid/cid, signed. */
    public void send(int sid, int cid, MessageLite body) {
        send(Protobuf.Request.newBuilder().setHeader(Protobuf.RequestHeader.newBuilder().setSid(sid).setCid(cid)
                .setCseqNo(seq.incrementAndGet())).setBody(body.toByteString()).build());
    }

    /** Sends the request and returns the server's answer to it, which must be a success. */
    public Protobuf.Response request(Protobuf.Request request) {
        send(request);
        Protobuf.Response answer = await(request.getHeader().getSid(), request.getHeader().getCid(),
                request.getHeader().getCseqNo());
        if (answer.getHeader().getCode() != 0) {
            throw new AssertionError("answer code " + answer.getHeader().getCode());
        }
        return answer;
    }

    /**
     * The next response or push with this sid/cid (what came before it is dropped), which must be a
     * success; fails after 10 s.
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

    /** The next push sid/cid (a push not taken before); fails after 10 s. */
    public Protobuf.Response push(int sid, int cid) {
        return await(sid, cid, 0);
    }

    /** Takes the first push (cseqNo 0) of this sid/cid the server sent, or null (does not wait). */
    public Protobuf.Response take(int sid, int cid) {
        return take(sid, cid, 0);
    }

    private Protobuf.Response take(int sid, int cid, long cseqNo) {
        for (Protobuf.Response r : received) {
            if (r.getHeader().getSid() == sid && r.getHeader().getCid() == cid
                    && r.getHeader().getCseqNo() == cseqNo && received.remove(r)) {
                return r;
            }
        }
        return null;
    }

    private Protobuf.Response await(int sid, int cid, long cseqNo) {
        Protobuf.Response[] found = new Protobuf.Response[1];
        Await.until("peer " + (cseqNo == 0 ? "push " : "answer ") + sid + "/" + cid,
                () -> (found[0] = take(sid, cid, cseqNo)) != null);
        return found[0];
    }

    @Override
    public void close() {
        if (channel != null) {
            channel.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
    }
}
