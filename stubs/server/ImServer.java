/*
 * Local stand-in for the app's IM server: a netty TCP server with the framing of the app's
 * TcpClientInitializer (varint32 length prefix + protobuf; the client sends Protobuf.Request, the
 * server sends Protobuf.Response). A reply carries the request's sid, cid and cseqNo (that is how
 * the client's ListenerQueue finds the callback); a push carries cseqNo 0. Header code 0 is
 * success, any other code comes with an ErrorResp body. Requests are signed like IMInterceptor
 * does it (sid + cid + reqTime + Base64(body) + nonce, HMAC of the Ali security stand-in), and a
 * reqTime more than 5 minutes off the server time is refused with 12003.
 *
 * It logs users in with the imToken the HTTP API issued, keeps the random match queue, the voice
 * rooms and the friend call invites, relays private messages and read confirmations (kept in an
 * inbox until acknowledged, pulled again by the offline request) and kicks an older connection of
 * the same user off.
 */
package server;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.dalvatra.lib.im.protobuf.Protobuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.melrovo.peace.protobuf.AgoraProtobuf;
import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.protobuf.ContentProtobuf;
import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.melrovo.peace.protobuf.MessageProtobuf;
import com.melrovo.peace.protobuf.UserProtobuf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.AttributeKey;

import server.ServerState.User;

final class ImServer {

    // error codes (ErrorResp.errorCode, also used as the header code)
    static final int ERR_NOT_LOGGED_IN = 12000;
    static final int ERR_SIGN = 12002;
    static final int ERR_CLOCK = 12003;
    static final int ERR_KICKED = 12100;
    static final int ERR_PARAM = 10002;
    static final int ERR_NO_USER = 30005;
    static final int ERR_NO_MATCH_TIMES = 30020;
    static final int ERR_NO_ROOM = 30030;
    static final int ERR_NOT_FRIEND = 30040;
    static final int ERR_OFFLINE = 30041;
    static final int ERR_BUSY = 30042;
    static final int ERR_INVITE_GONE = 30043;
    static final int ERR_GUEST_CHANGE = 50014;
    static final int ERR_SERVER = 50000;

    // pushes the app's HeaderParser knows
    static final int SID_MATCH = 600;
    static final int CID_QUEUE = 102;
    static final int SID_CHAT = 500;
    static final int CID_CHANGED = 500;
    static final int CID_ENDED = 501;
    static final int CID_ESTABLISHED = 600;
    static final int SID_CONTENT = 700;
    static final int CID_COMMON_LIKES = 100;
    // pushes chosen here (see LocalServer): friend call invite / cancel / timeout / refuse
    static final int CID_INVITE = 400;
    static final int CID_INVITE_CANCEL = 401;
    static final int CID_INVITE_TIMEOUT = 402;
    static final int CID_INVITE_REFUSE = 403;
    // sid 800: private message 100 and read confirm 102 are relayed with the request's cid;
    // friend request count 300 and friends added 301 are chosen here
    static final int SID_USER = 800;
    static final int CID_PRIVATE_MESSAGE = 100;
    static final int CID_READ_CONFIRM = 102;
    static final int CID_FRIEND_REQUEST = 300;
    static final int CID_FRIENDS_ADDED = 301;
    // kicked off: sid 300, cid 200, header code 12100, ErrorResp{12100}
    static final int SID_LOGIN = 300;
    static final int CID_KICKED = 200;

    /** A request whose reqTime is further than this from the server time is refused with 12003. */
    static final long MAX_CLOCK_SKEW_MILLIS = 5 * 60_000;

    private static final AttributeKey<Session> SESSION = AttributeKey.valueOf("local-im-session");

    static final class Session {
        long userId;
        String device;
        boolean loggedIn;
        int heartbeats;
    }

    static final class Room {
        final String key;
        final long a;
        final long b;
        final boolean random;
        final long createdAt = System.currentTimeMillis();
        final Set<Long> confirmed = new LinkedHashSet<>();
        final Map<Long, Long> lastBeat = new HashMap<>();
        long establishedAt;
        ServerState.CallRecord[] records;

        Room(String key, long a, long b, boolean random) {
            this.key = key;
            this.a = a;
            this.b = b;
            this.random = random;
        }

        boolean has(long uid) {
            return a == uid || b == uid;
        }

        long other(long uid) {
            return a == uid ? b : a;
        }
    }

    static final class Invite {
        final String key;
        final long from;
        final long to;
        final long time;
        ScheduledFuture<?> timeout;

        Invite(String key, long from, long to, long time) {
            this.key = key;
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    /** An error answer for the request being handled. */
    static final class ImError extends RuntimeException {
        final int code;

        ImError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final ServerState state;
    // all guarded by state
    private final Map<Long, Channel> online = new HashMap<>();
    private final List<Long> queue = new ArrayList<>();
    private final Map<Long, Long> queuedAt = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<Long, Room> roomOf = new HashMap<>();
    private final Map<String, Invite> invites = new HashMap<>();
    private long nextRoom = 1;

    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;
    private ScheduledExecutorService timer;

    ImServer(ServerState state) {
        this.state = state;
    }

    int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "local-im-timer");
            t.setDaemon(true);
            return t;
        });
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ChannelPipeline p = ch.pipeline();
                        p.addLast(new IdleStateHandler(120, 0, 0, TimeUnit.SECONDS));
                        p.addLast(new ProtobufVarint32FrameDecoder());
                        p.addLast(new ProtobufDecoder(Protobuf.Request.getDefaultInstance()));
                        p.addLast(new ProtobufVarint32LengthFieldPrepender());
                        p.addLast(new ProtobufEncoder());
                        p.addLast(new Handler());
                    }
                });
        serverChannel = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        timer.scheduleWithFixedDelay(this::tick, 1, 1, TimeUnit.SECONDS);
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
        if (serverChannel != null) {
            serverChannel.close().syncUninterruptibly();
        }
        synchronized (state) {
            for (Channel ch : new ArrayList<>(online.values())) {
                ch.close();
            }
            online.clear();
        }
        if (boss != null) {
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
        if (workers != null) {
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
    }

    private final class Handler extends SimpleChannelInboundHandler<Protobuf.Request> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            ctx.channel().attr(SESSION).set(new Session());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Protobuf.Request req) {
            handle(ctx.channel(), req);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            onClosed(ctx.channel());
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent && ((IdleStateEvent) evt).state() == IdleState.READER_IDLE) {
                ctx.close();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    // ---- framing helpers ----

    private static Protobuf.Response response(int sid, int cid, long cseqNo, long sseqNo, int code, ByteString body) {
        Protobuf.ResponseHeader.Builder header = Protobuf.ResponseHeader.newBuilder()
                .setSid(sid).setCid(cid).setCseqNo(cseqNo).setCode(code);
        if (sseqNo > 0) {
            header.setSseqNo(sseqNo);
        }
        return Protobuf.Response.newBuilder().setHeader(header).setBody(body).build();
    }

    private static ByteString errorBody(int code, String msg) {
        return Protobuf.ErrorResp.newBuilder().setErrorCode(code).setErrorMsg(msg).build().toByteString();
    }

    private static void reply(Channel ch, Protobuf.RequestHeader h, ByteString body) {
        ch.writeAndFlush(response(h.getSid(), h.getCid(), h.getCseqNo(), 0, 0, body));
    }

    private static void replyError(Channel ch, Protobuf.RequestHeader h, int code, String msg) {
        ch.writeAndFlush(response(h.getSid(), h.getCid(), h.getCseqNo(), 0, code, errorBody(code, msg)));
    }

    private static final ByteString OK = Protobuf.CommonResp.getDefaultInstance().toByteString();

    /** Sends a push to the user's connection; false when the user is not online. */
    private boolean push(long userId, int sid, int cid, ByteString body, long sseqNo) {
        Channel ch = online.get(userId);
        if (ch == null || !ch.isActive()) {
            return false;
        }
        ch.writeAndFlush(response(sid, cid, 0, sseqNo, 0, body));
        return true;
    }

    private static boolean signOk(Protobuf.RequestHeader h, ByteString body) {
        if (!h.hasSignkey()) {
            return false;
        }
        String text = "" + h.getSid() + h.getCid() + h.getReqTime()
                + Base64.getEncoder().encodeToString(body.toByteArray()) + h.getNonce();
        return HttpApi.hmac(text).equals(h.getSignkey());
    }

    // ---- dispatch ----

    private void handle(Channel ch, Protobuf.Request req) {
        Protobuf.RequestHeader h = req.getHeader();
        ByteString body = req.getBody();
        if (!signOk(h, body)) {
            replyError(ch, h, ERR_SIGN, "签名校验失败");
            return;
        }
        int sid = h.getSid();
        int cid = h.getCid();
        synchronized (state) {
            if (Math.abs(h.getReqTime() - (System.currentTimeMillis() + state.timeOffset)) > MAX_CLOCK_SKEW_MILLIS) {
                replyError(ch, h, ERR_CLOCK, "手机时间与服务器时间不一致");
                return;
            }
            Session s = ch.attr(SESSION).get();
            try {
                if (sid == 400 && cid == 4000) {
                    s.heartbeats++;
                    reply(ch, h, OK);
                    return;
                }
                if (sid == SID_LOGIN && cid == 100) {
                    login(ch, s, h, Protobuf.LoginReq.parseFrom(body));
                    return;
                }
                if (s == null || !s.loggedIn || online.get(s.userId) != ch) {
                    if (!(sid == 100 && cid == 101)) {
                        replyError(ch, h, ERR_NOT_LOGGED_IN, "IM 未登录");
                    }
                    return;
                }
                User me = state.users.get(s.userId);
                switch (sid * 10000 + cid) {
                    case 1000102:
                        offlinePull(ch, h, me, MessageProtobuf.GetOfflineMessageReq.parseFrom(body));
                        break;
                    case 1000101:
                        state.ackInbox(me, h.getSseqNo());
                        reply(ch, h, OK);
                        break;
                    case 6000100:
                        matchStart(ch, h, me);
                        break;
                    case 6000101:
                        matchCancel(me.userId);
                        reply(ch, h, OK);
                        break;
                    case 4000100:
                        agoraKey(ch, h, me, AgoraProtobuf.AgoraKeyReq.parseFrom(body).getRoomKey());
                        break;
                    case 5000300:
                        establishSuccess(ch, h, me, ChatProtobuf.ChatEstablishSuccessReq.parseFrom(body).getRoomKey());
                        break;
                    case 5000301:
                        roomDone(ChatProtobuf.ChatEstablishFailReq.parseFrom(body).getRoomKey(), me, Reason.FAIL);
                        reply(ch, h, OK);
                        break;
                    case 5000700:
                        roomBeat(me, ChatProtobuf.ChatRoomHeart.parseFrom(body).getRoomKey());
                        reply(ch, h, OK);
                        break;
                    case 5000200:
                        change(ch, h, me, ChatProtobuf.ChatOperateChangeReq.parseFrom(body).getRoomKey());
                        break;
                    case 5000201:
                        roomDone(ChatProtobuf.ChatOperateEndReq.parseFrom(body).getRoomKey(), me, Reason.END);
                        reply(ch, h, OK);
                        break;
                    case 5000800:
                        userRoomKey(ch, h, me);
                        break;
                    case 5000100:
                        invite(ch, h, me, ChatProtobuf.FriendChatInviteReq.parseFrom(body).getUserId());
                        break;
                    case 5000101:
                        inviteCancel(me, ChatProtobuf.FriendChatCancelReq.parseFrom(body).getUniqueKey());
                        reply(ch, h, OK);
                        break;
                    case 5000102:
                        inviteAccept(ch, h, me, ChatProtobuf.FriendChatAcceptReq.parseFrom(body).getUniqueKey());
                        break;
                    case 5000103:
                        inviteRefuse(me, ChatProtobuf.FriendChatRefuseReq.parseFrom(body).getUniqueKey());
                        reply(ch, h, OK);
                        break;
                    case 8000100:
                        privateMessage(ch, h, me, UserProtobuf.PrivateMessage.parseFrom(body));
                        break;
                    case 8000102:
                        readConfirm(ch, h, me, UserProtobuf.PrivateMessageReadConfirmReq.parseFrom(body));
                        break;
                    default:
                        replyError(ch, h, ERR_PARAM, "未知命令 " + sid + "/" + cid);
                        break;
                }
            } catch (ImError e) {
                replyError(ch, h, e.code, e.getMessage());
            } catch (InvalidProtocolBufferException e) {
                replyError(ch, h, ERR_PARAM, "请求体无法解析");
            } catch (RuntimeException e) {
                e.printStackTrace();
                replyError(ch, h, ERR_SERVER, "服务器错误: " + e);
            }
        }
    }

    // ---- login, kick, inbox ----

    private void login(Channel ch, Session s, Protobuf.RequestHeader h, Protobuf.LoginReq req) {
        String token = req.getAccessToken();
        Long uid = state.imTokens.get(token);
        if (uid == null) {
            if (state.replacedImTokens.containsKey(token)) {
                throw new ImError(ERR_KICKED, "你的账号已在其他设备登录");
            }
            throw new ImError(ERR_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        if (uid != req.getUserId()) {
            throw new ImError(ERR_NOT_LOGGED_IN, "登录信息不符");
        }
        Channel old = online.get(uid);
        if (old != null && old != ch) {
            Session os = old.attr(SESSION).get();
            if (os != null && os.device != null && !os.device.equals(req.getDevice())) {
                kick(old);
            } else {
                online.remove(uid);
                old.close();
            }
        }
        s.userId = uid;
        s.device = req.getDevice();
        s.loggedIn = true;
        online.put(uid, ch);
        reply(ch, h, Protobuf.LoginResp.getDefaultInstance().toByteString());
    }

    private void kick(Channel ch) {
        Session s = ch.attr(SESSION).get();
        if (s != null) {
            s.loggedIn = false;
            if (online.get(s.userId) == ch) {
                online.remove(s.userId);
            }
        }
        ch.writeAndFlush(response(SID_LOGIN, CID_KICKED, 0, 0, ERR_KICKED, errorBody(ERR_KICKED, "你的账号已在其他设备登录")))
                .addListener(ChannelFutureListener.CLOSE);
    }

    /** Called by the HTTP login: a connection of the user from another device is kicked off. */
    void kickOtherDevices(long userId, String uniqueId) {
        synchronized (state) {
            Channel ch = online.get(userId);
            Session s = ch == null ? null : ch.attr(SESSION).get();
            if (s != null && uniqueId != null && s.device != null && !uniqueId.equals(s.device)) {
                kick(ch);
            }
        }
    }

    private void onClosed(Channel ch) {
        synchronized (state) {
            Session s = ch.attr(SESSION).get();
            if (s != null && s.loggedIn && online.get(s.userId) == ch) {
                online.remove(s.userId);
                matchCancel(s.userId);
            }
        }
    }

    private void offlinePull(Channel ch, Protobuf.RequestHeader h, User me, MessageProtobuf.GetOfflineMessageReq req) {
        long from = req.getSseqNo();
        for (Map.Entry<Long, ServerState.InboxEntry> e : me.inbox.tailMap(from, false).entrySet()) {
            push(me.userId, e.getValue().sid, e.getValue().cid, e.getValue().body, e.getKey());
        }
        reply(ch, h, MessageProtobuf.GetOfflineMessageResp.newBuilder().setSseqNo(Math.max(from, me.seq)).build()
                .toByteString());
    }

    // ---- random match ----

    private void matchStart(Channel ch, Protobuf.RequestHeader h, User me) {
        if (state.remainMatchTimes(me) <= 0) {
            throw new ImError(ERR_NO_MATCH_TIMES, "今天的匹配次数已用完");
        }
        Room old = roomOf.get(me.userId);
        if (old != null) {
            roomDone(old.key, me, Reason.END);
        }
        if (!queue.contains(me.userId)) {
            queue.add(me.userId);
            queuedAt.put(me.userId, System.currentTimeMillis());
        }
        reply(ch, h, OK);
        // everyone queued learns the place first, then the front of the queue is paired
        pushQueuePositions();
        while (queue.size() >= 2) {
            long a = queue.remove(0);
            long b = queue.remove(0);
            queuedAt.remove(a);
            queuedAt.remove(b);
            createRoom(a, b, true);
        }
        pushQueuePositions();
    }

    private void matchCancel(long userId) {
        if (queue.remove(Long.valueOf(userId))) {
            queuedAt.remove(userId);
            pushQueuePositions();
        }
    }

    private void pushQueuePositions() {
        for (int i = 0; i < queue.size(); i++) {
            push(queue.get(i), SID_MATCH, CID_QUEUE,
                    MatcherProtobuf.MatchChatQueueResp.newBuilder().setIndex(i + 1).build().toByteString(), 0);
        }
    }

    // ---- rooms ----

    enum Reason { CHANGE, END, FAIL }

    private Room createRoom(long a, long b, boolean random) {
        Room room = new Room("room-" + (nextRoom++) + "-" + ServerState.randomHex(4), a, b, random);
        rooms.put(room.key, room);
        for (long uid : new long[]{a, b}) {
            if (uid == ServerState.BOT_USER_ID) {
                room.confirmed.add(uid);
                continue;
            }
            roomOf.put(uid, room);
            if (random) {
                state.useMatch(state.users.get(uid));
            }
            push(uid, SID_CHAT, CID_ESTABLISHED, ChatProtobuf.ChatEstablishResp.newBuilder()
                    .setUserId(room.other(uid)).setRoomKey(room.key).build().toByteString(), 0);
        }
        return room;
    }

    private Room requireRoom(String key, User me) {
        Room room = rooms.get(key);
        if (room == null || !room.has(me.userId)) {
            throw new ImError(ERR_NO_ROOM, "房间不存在或已结束");
        }
        return room;
    }

    private void agoraKey(Channel ch, Protobuf.RequestHeader h, User me, String roomKey) {
        Room room = requireRoom(roomKey, me);
        String agoraKey = "local-agora-" + HttpApi.hmac(room.key + ":" + me.userId).substring(0, 32);
        reply(ch, h, AgoraProtobuf.AgoraKeyResp.newBuilder().setRoomKey(room.key).setAgoraKey(agoraKey).build()
                .toByteString());
    }

    private void establishSuccess(Channel ch, Protobuf.RequestHeader h, User me, String roomKey) {
        Room room = requireRoom(roomKey, me);
        long now = System.currentTimeMillis();
        room.confirmed.add(me.userId);
        room.lastBeat.put(me.userId, now);
        reply(ch, h, OK);
        if (room.establishedAt == 0 && room.confirmed.contains(room.a) && room.confirmed.contains(room.b)) {
            room.establishedAt = now;
            User ua = state.users.get(room.a);
            User ub = state.users.get(room.b);
            if (room.random) {
                room.records = state.addCallRecords(ua, ub, now);
            }
            pushCommonLikes(ua.userId, room.key, state.commonLikesText(ua, ub));
            pushCommonLikes(ub.userId, room.key, state.commonLikesText(ub, ua));
        }
    }

    private void roomBeat(User me, String roomKey) {
        Room room = rooms.get(roomKey);
        if (room != null && room.has(me.userId)) {
            room.lastBeat.put(me.userId, System.currentTimeMillis());
        }
    }

    private void change(Channel ch, Protobuf.RequestHeader h, User me, String roomKey) {
        Room room = rooms.get(roomKey);
        if (room != null && room.has(me.userId)) {
            if (me.guest && state.remainMatchTimes(me) <= 0) {
                throw new ImError(ERR_GUEST_CHANGE, "游客的匹配次数已用完，登录后可继续换人");
            }
            roomDone(roomKey, me, Reason.CHANGE);
        }
        reply(ch, h, OK);
    }

    /**
     * Ends the room because `by` changed partner, hung up or failed to join; the other side gets
     * 500/500 (changed: back to matching) or 500/501 (ended) with its remaining match times.
     */
    private void roomDone(String roomKey, User by, Reason reason) {
        Room room = rooms.remove(roomKey);
        if (room == null) {
            return;
        }
        if (roomOf.get(room.a) == room) {
            roomOf.remove(room.a);
        }
        if (roomOf.get(room.b) == room) {
            roomOf.remove(room.b);
        }
        if (room.establishedAt > 0) {
            long duration = System.currentTimeMillis() - room.establishedAt;
            state.addTalkTime(room.a, room.b, duration);
            if (room.records != null) {
                for (ServerState.CallRecord rec : room.records) {
                    rec.durationMillis = duration;
                }
            }
        }
        long peerId = room.other(by.userId);
        User peer = state.users.get(peerId);
        if (peer == null || peerId == ServerState.BOT_USER_ID || peerId == by.userId) {
            return;
        }
        int remain = state.remainMatchTimes(peer);
        if (reason == Reason.CHANGE || (reason == Reason.FAIL && room.random)) {
            push(peerId, SID_CHAT, CID_CHANGED, ChatProtobuf.ChatOperateChangeResp.newBuilder()
                    .setRoomKey(room.key).setRemainMatchTimes(remain).build().toByteString(), 0);
        } else {
            push(peerId, SID_CHAT, CID_ENDED, ChatProtobuf.ChatOperateEndResp.newBuilder()
                    .setRoomKey(room.key).setRemainMatchTimes(remain).build().toByteString(), 0);
        }
    }

    private void userRoomKey(Channel ch, Protobuf.RequestHeader h, User me) {
        ChatProtobuf.ChatUserRoomKeyResp.Builder resp = ChatProtobuf.ChatUserRoomKeyResp.newBuilder();
        Room room = roomOf.get(me.userId);
        if (room != null) {
            resp.setRoomKey(room.key);
            if (room.establishedAt > 0) {
                resp.setExtra2(true);
            }
        }
        reply(ch, h, resp.build().toByteString());
    }

    /** Once a second: the match bot, room heartbeat timeouts, rooms never established. */
    private void tick() {
        synchronized (state) {
            long now = System.currentTimeMillis();
            if (state.matchBot) {
                for (Long uid : new ArrayList<>(queue)) {
                    Long since = queuedAt.get(uid);
                    if (since != null && now - since >= state.matchBotDelayMillis) {
                        queue.remove(uid);
                        queuedAt.remove(uid);
                        createRoom(uid, ServerState.BOT_USER_ID, true);
                        pushQueuePositions();
                    }
                }
            }
            for (Room room : new ArrayList<>(rooms.values())) {
                if (room.establishedAt == 0) {
                    if (now - room.createdAt > 60_000) {
                        long late = room.confirmed.contains(room.a) ? room.b : room.a;
                        roomDone(room.key, state.users.get(late), Reason.FAIL);
                    }
                    continue;
                }
                for (long uid : new long[]{room.a, room.b}) {
                    Long beat = room.lastBeat.get(uid);
                    if (uid != ServerState.BOT_USER_ID && beat != null && now - beat > state.roomHeartbeatTimeoutMillis) {
                        roomDone(room.key, state.users.get(uid), Reason.END);
                        break;
                    }
                }
            }
        }
    }

    // ---- friend calls ----

    private void invite(Channel ch, Protobuf.RequestHeader h, User me, long toId) {
        User to = state.users.get(toId);
        if (to == null) {
            throw new ImError(ERR_NO_USER, "用户不存在");
        }
        if (!me.friends.contains(toId)) {
            throw new ImError(ERR_NOT_FRIEND, "对方还不是你的好友");
        }
        if (!online.containsKey(toId)) {
            throw new ImError(ERR_OFFLINE, "对方不在线");
        }
        if (roomOf.containsKey(toId)) {
            throw new ImError(ERR_BUSY, "对方正在通话中");
        }
        final Invite inv = new Invite("invite-" + ServerState.randomHex(8), me.userId, toId, System.currentTimeMillis());
        invites.put(inv.key, inv);
        reply(ch, h, ChatProtobuf.FriendChatInviteResp.newBuilder().setUserId(toId).setUniqueKey(inv.key)
                .setTimestamp(inv.time).build().toByteString());
        push(toId, SID_CHAT, CID_INVITE, ChatProtobuf.FriendChatInviteResp.newBuilder().setUserId(me.userId)
                .setUniqueKey(inv.key).setTimestamp(inv.time).build().toByteString(), 0);
        inv.timeout = timer.schedule(() -> inviteTimeout(inv.key), state.inviteTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    private Invite takeInvite(String key, User me) {
        Invite inv = invites.get(key);
        if (inv == null || !(inv.from == me.userId || inv.to == me.userId)) {
            return null;
        }
        invites.remove(key);
        if (inv.timeout != null) {
            inv.timeout.cancel(false);
        }
        return inv;
    }

    /** The caller withdraws (cancel push to the callee), or the busy callee declines (refuse push to the caller). */
    private void inviteCancel(User me, String key) {
        Invite inv = takeInvite(key, me);
        if (inv == null) {
            return;
        }
        if (inv.from == me.userId) {
            push(inv.to, SID_CHAT, CID_INVITE_CANCEL, ChatProtobuf.FriendChatCancelResp.newBuilder().setUserId(me.userId)
                    .setUniqueKey(key).setTimestamp(System.currentTimeMillis()).build().toByteString(), 0);
        } else {
            pushRefuse(inv, me);
        }
    }

    private void inviteAccept(Channel ch, Protobuf.RequestHeader h, User me, String key) {
        Invite inv = invites.get(key);
        if (inv == null || inv.to != me.userId) {
            throw new ImError(ERR_INVITE_GONE, "邀请已失效");
        }
        takeInvite(key, me);
        reply(ch, h, OK);
        for (long uid : new long[]{inv.from, inv.to}) {
            Room old = roomOf.get(uid);
            if (old != null) {
                roomDone(old.key, state.users.get(uid), Reason.END);
            }
            matchCancel(uid);
        }
        createRoom(inv.from, inv.to, false);
    }

    private void inviteRefuse(User me, String key) {
        Invite inv = takeInvite(key, me);
        if (inv != null && inv.to == me.userId) {
            pushRefuse(inv, me);
        }
    }

    private void pushRefuse(Invite inv, User me) {
        push(inv.from, SID_CHAT, CID_INVITE_REFUSE, ChatProtobuf.FriendChatRefuseResp.newBuilder().setUserId(me.userId)
                .setUniqueKey(inv.key).build().toByteString(), 0);
    }

    private void inviteTimeout(String key) {
        synchronized (state) {
            Invite inv = invites.remove(key);
            if (inv == null) {
                return;
            }
            push(inv.from, SID_CHAT, CID_INVITE_TIMEOUT, ChatProtobuf.FriendChatInviteTimeoutResp.newBuilder()
                    .setUserId(inv.to).setUniqueKey(key).build().toByteString(), 0);
            push(inv.to, SID_CHAT, CID_INVITE_TIMEOUT, ChatProtobuf.FriendChatInviteTimeoutResp.newBuilder()
                    .setUserId(inv.from).setUniqueKey(key).build().toByteString(), 0);
        }
    }

    // ---- private messages ----

    private void privateMessage(Channel ch, Protobuf.RequestHeader h, User me, UserProtobuf.PrivateMessage msg) {
        if (!String.valueOf(me.userId).equals(msg.getFrom())) {
            throw new ImError(ERR_PARAM, "发送者与登录用户不符");
        }
        long toId;
        try {
            toId = Long.parseLong(msg.getTo());
        } catch (NumberFormatException e) {
            toId = -1;
        }
        User to = state.users.get(toId);
        if (to == null) {
            throw new ImError(ERR_NO_USER, "用户不存在");
        }
        UserProtobuf.PrivateMessage stamped = msg.toBuilder()
                .setMessageOn(System.currentTimeMillis() + state.timeOffset).build();
        state.messages.put(msg.getMessageId(), new long[]{me.userId, toId});
        ByteString bytes = stamped.toByteString();
        long seq = state.addToInbox(to, SID_USER, CID_PRIVATE_MESSAGE, bytes);
        push(toId, SID_USER, CID_PRIVATE_MESSAGE, bytes, seq);
        reply(ch, h, bytes);
    }

    /** A text message from one user to another, relayed as the sender's client would have it sent. */
    void sendText(long fromId, long toId, String text) {
        synchronized (state) {
            User to = state.users.get(toId);
            if (to != null) {
                String messageId = ServerState.randomHex(16);
                ByteString bytes = UserProtobuf.PrivateMessage.newBuilder().setMessageId(messageId)
                        .setFrom(String.valueOf(fromId)).setTo(String.valueOf(toId)).setMsgType(1).setGroupType(1)
                        .setContent(text).setMessageOn(System.currentTimeMillis() + state.timeOffset).build().toByteString();
                state.messages.put(messageId, new long[]{fromId, toId});
                long seq = state.addToInbox(to, SID_USER, CID_PRIVATE_MESSAGE, bytes);
                push(toId, SID_USER, CID_PRIVATE_MESSAGE, bytes, seq);
            }
        }
    }

    /** Two users in a voice room both have joined, as a call that is still going on. */
    String startCall(long a, long b) {
        synchronized (state) {
            Room room = new Room("room-" + (nextRoom++) + "-" + ServerState.randomHex(4), a, b, false);
            long now = System.currentTimeMillis();
            rooms.put(room.key, room);
            for (long uid : new long[]{a, b}) {
                roomOf.put(uid, room);
                room.confirmed.add(uid);
                room.lastBeat.put(uid, now);
            }
            room.establishedAt = now;
            return room.key;
        }
    }

    /** Closes the user's IM connection from the server side, as a server restart or a network cut would. */
    void drop(long userId) {
        synchronized (state) {
            Channel ch = online.get(userId);
            if (ch != null) {
                ch.close();
            }
        }
    }

    private void readConfirm(Channel ch, Protobuf.RequestHeader h, User me, UserProtobuf.PrivateMessageReadConfirmReq req) {
        long[] ids = state.messages.get(req.getMessageId());
        if (ids != null && ids[1] == me.userId) {
            User sender = state.users.get(ids[0]);
            ByteString bytes = req.toByteString();
            long seq = state.addToInbox(sender, SID_USER, CID_READ_CONFIRM, bytes);
            push(sender.userId, SID_USER, CID_READ_CONFIRM, bytes, seq);
        }
        reply(ch, h, req.toByteString());
    }

    // ---- pushes asked for by the HTTP API ----

    void pushCommonLikes(long userId, String roomKey, String text) {
        synchronized (state) {
            push(userId, SID_CONTENT, CID_COMMON_LIKES, ContentProtobuf.CompareLikesResultResp.newBuilder()
                    .setCompareResult(text).setRoomkey(roomKey).build().toByteString(), 0);
        }
    }

    void pushFriendRequestCount(long userId, int count) {
        synchronized (state) {
            push(userId, SID_USER, CID_FRIEND_REQUEST,
                    UserProtobuf.FriendRequestResp.newBuilder().setCount(count).build().toByteString(), 0);
        }
    }

    void pushFriendsAdded(long userId) {
        synchronized (state) {
            push(userId, SID_USER, CID_FRIENDS_ADDED, UserProtobuf.UserFriendsAddResp.getDefaultInstance().toByteString(), 0);
        }
    }

    boolean isOnline(long userId) {
        synchronized (state) {
            Channel ch = online.get(userId);
            return ch != null && ch.isActive();
        }
    }

    /** Heartbeats (400/4000) received on the user's current connection. */
    int heartbeatsOf(long userId) {
        synchronized (state) {
            Channel ch = online.get(userId);
            Session s = ch == null ? null : ch.attr(SESSION).get();
            return s == null ? 0 : s.heartbeats;
        }
    }

    String roomKeyOf(long userId) {
        synchronized (state) {
            Room room = roomOf.get(userId);
            return room == null ? null : room.key;
        }
    }
}
