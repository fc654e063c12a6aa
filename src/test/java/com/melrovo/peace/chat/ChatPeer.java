package com.melrovo.peace.chat;

import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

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

/**
 * The other user of a test, as a plain client of the local server: a guest logged in over HTTP
 * (signed as SignInterceptor signs), then connected to the IM server with the framing of
 * TcpClientInitializer and requests signed as IMInterceptor signs them. Everything the server
 * sends (answers and pushes) is kept until taken.
 */
final class ChatPeer implements AutoCloseable {

    public final long userId;
    private final LinkedBlockingQueue<Protobuf.Response> received = new LinkedBlockingQueue<>();
    private final String imToken;
    private String baseUrl;
    private String httpToken;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final AtomicLong seq = new AtomicLong();
    private final SecuritySignature signature = new SecuritySignature(null);
    private Channel channel;

    private ChatPeer(long userId, String imToken) {
        this.userId = userId;
        this.imToken = imToken;
    }

    /** Logs a guest of this device in over HTTP and then on the IM server. */
    static ChatPeer login(server.LocalServer server, String deviceId) throws Exception {
        String baseUrl = server.getBaseUrl();
        String path = "/securities/login";
        String form = "deviceId=" + deviceId + "&uniqueId=" + deviceId + "&userType=0";
        String time = String.valueOf(System.currentTimeMillis());
        String nonce = "7";
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("signTime", time);
        http.setRequestProperty("nonce", nonce);
        http.setRequestProperty("signKey", new SecuritySignature(null).sign(path + deviceId + deviceId + "0" + time + nonce, ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = http.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject result = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("result");
        long uid = result.getAsJsonObject("user").getAsJsonObject("userBasicInfo").get("userId").getAsLong();
        ChatPeer peer = new ChatPeer(uid, result.get("imToken").getAsString());
        peer.baseUrl = baseUrl;
        peer.httpToken = result.get("httpToken").getAsString();
        peer.connect("127.0.0.1", server.getImPort(), deviceId);
        return peer;
    }

    private void connect(String host, int port, String deviceId) throws Exception {
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                        ch.pipeline().addLast(new ProtobufDecoder(Protobuf.Response.getDefaultInstance()));
                        ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                        ch.pipeline().addLast(new ProtobufEncoder());
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<Protobuf.Response>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Protobuf.Response msg) {
                                received.add(msg);
                            }
                        });
                    }
                })
                .connect(new InetSocketAddress(host, port)).sync().channel();
        send(300, 100, Protobuf.LoginReq.newBuilder().setUserId(userId).setAccessToken(imToken).setDevice(deviceId).build());
        Protobuf.Response answer = await(300, 100);
        if (answer.getHeader().getCode() != 0) {
            throw new IllegalStateException("IM login refused: " + answer.getHeader().getCode());
        }
    }

    /** The "result" of a signed GET of the HTTP API (no query) as this user. */
    public com.google.gson.JsonElement get(String path) throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setRequestProperty("token", httpToken);
        http.setRequestProperty("signTime", time);
        http.setRequestProperty("nonce", "7");
        http.setRequestProperty("signKey", signature.sign(path + time + "7", ""));
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("result");
        }
    }

    /** Sends a signed request. */
    public void send(int sid, int cid, MessageLite body) throws Exception {
        ByteString bytes = body.toByteString();
        long reqTime = System.currentTimeMillis();
        int nonce = 11;
        String text = "" + sid + cid + reqTime + Base64.getEncoder().encodeToString(bytes.toByteArray()) + nonce;
        Protobuf.RequestHeader header = Protobuf.RequestHeader.newBuilder().setSid(sid).setCid(cid)
                .setCseqNo(seq.incrementAndGet()).setReqTime(reqTime).setNonce(nonce).setDeviceType("test")
                .setSignkey(signature.sign(text, "")).build();
        channel.writeAndFlush(Protobuf.Request.newBuilder().setHeader(header).setBody(bytes).build()).sync();
    }

    /** Takes the first push (cseqNo 0) of this sid/cid the server sent, or null (does not wait). */
    public Protobuf.Response take(int sid, int cid) {
        return take(sid, cid, true);
    }

    private Protobuf.Response take(int sid, int cid, boolean push) {
        for (Protobuf.Response r : received) {
            if (r.getHeader().getSid() == sid && r.getHeader().getCid() == cid
                    && (r.getHeader().getCseqNo() == 0) == push && received.remove(r)) {
                return r;
            }
        }
        return null;
    }

    /** Waits for the answer to a request of this sid/cid. */
    private Protobuf.Response await(int sid, int cid) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Protobuf.Response r;
        while ((r = take(sid, cid, false)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (r == null) {
            throw new AssertionError("peer got no " + sid + "/" + cid);
        }
        return r;
    }

    @Override
    public void close() {
        if (channel != null) {
            channel.close().syncUninterruptibly();
        }
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }
}
