/*
 * Opens and holds one Netty client channel to the IM server and reports its state on the default
 * EventBus. create() picks the WebSocket or TCP subclass from the configured URL. The constructor
 * builds the Bootstrap and lets the subclass add its pipeline through configureBootstrap.
 * connect() gets an Observable of addresses, from the ImController interceptor or from the URI
 * host, and ConnectSubscriber tries each emitted address on an IO thread. The shared status field
 * blocks repeated connects and answers isConnected, and sendMessage writes only to an active,
 * writable channel.
 */
package com.dalvatra.lib.im.connection;

import androidx.annotation.NonNull;

import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.constant.NetConfig;
import com.dalvatra.lib.im.f.tcp.TcpClient;
import com.dalvatra.lib.im.f.websocket.WebSocketClient;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.exception.IpResolveException;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractConnection {

    /**
     * Built once in the constructor and reused by every connect attempt; each tryConnect registers
     * a fresh channel from it.
     */
    private Bootstrap bootstrap = null;

    private EventLoopGroup eventLoopGroup;
    protected ChannelFuture channelFuture;
    protected URI uri;
    /**
     * Written from the caller's thread and from the IO thread of ConnectSubscriber. Only the
     * constructor (NONE), connect (CON_SERVER_PROGRESS) and connectTo (CON_SERVER_FAILED) post it;
     * the other writes are silent.
     */
    protected ConnectState status = ConnectState.NONE;

    /**
     * initBootstrap calls the abstract configureBootstrap from this constructor, so it runs before
     * the subclass's own fields are initialised.
     */
    public AbstractConnection(URI uri) {
        this.uri = uri;
        notifyStatus();
        initBootstrap();
    }

    @NonNull
    public static AbstractConnection create() {
        String serverAddress = NetConfig.serverAddress;
        if (serverAddress != null) {
            try {
                URI uri = new URI(serverAddress);
                if (uri.getPort() == -1) {
                    throw new UnsupportedOperationException("must indicate a port when config url!");
                }
                String scheme = uri.getScheme();
                if ("ws".equalsIgnoreCase(scheme) || "wss".equalsIgnoreCase(scheme)) {
                    return new WebSocketClient(uri);
                } else if ("tcp".equalsIgnoreCase(scheme)) {
                    return new TcpClient(uri);
                } else {
                    throw new UnsupportedOperationException("only support tcp or websocket scheme!");
                }

            } catch (URISyntaxException e) {
                ILogger.getLogger(1).warn("parse url error", e);
                return new TcpClient(defaultUri());
            }
        } else {
            ILogger.getLogger(1).warn("config host and port was deprecated,config url instead");
        }
        return new TcpClient(defaultUri());
    }

    private static URI defaultUri() {
        return URI.create(String.format(Locale.US, "tcp://%s:%d", NetConfig.serverHost, NetConfig.serverIndex));
    }

    protected abstract void onChannelReady();

    protected abstract void configureBootstrap(Bootstrap b);

    /**
     * 初始化连接参数
     */
    private void initBootstrap() {
        bootstrap = new Bootstrap();
        eventLoopGroup = new NioEventLoopGroup();
        // These options come first, so configureBootstrap can override them and add the handlers.
        bootstrap.group(eventLoopGroup).channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10 * 1000)
                .option(ChannelOption.TCP_NODELAY, true);

        configureBootstrap(bootstrap);
    }

    /**
     * Only failure is reported here; success is left to the channel handler.
     */
    private void connectTo(String address) {
        if (!tryConnect(address)) {
            status = ConnectState.CON_SERVER_FAILED;
            notifyStatus();
        }
    }

    /**
     * A null argument maps to NONE, so status is never null after this call.
     */
    public void setStatus(ConnectState status) {
        if (status == null) {
            this.status = ConnectState.NONE;
        } else {
            this.status = status;
        }
    }

    /**
     * 连接服务器
     */
    public void connect() {
        // A connect while CON_SERVER_PROGRESS or CON_SERVER_SUCCESS is logged and dropped, for
        // example a second call before the first attempt ends.
        if (!canConnect()) {
            ILogger.getLogger(1).warn("duplicated connect server,current state: " + status.name());
            return;
        }
        status = ConnectState.CON_SERVER_PROGRESS;
        notifyStatus();
        ILogger.getLogger(1).debug("connect server");

        Observable<String> addressOA;

        // The interceptor may return null, in which case subscribeAddresses falls back to the
        // plain host.
        if (ImController.getInstance().getConnectInterceptor() != null) {
            addressOA = ImController.getInstance().getConnectInterceptor().resolve(uri.getHost());
        } else {
            addressOA = hostAddresses(uri.getHost());
        }
        subscribeAddresses(addressOA);
    }

    private void subscribeAddresses(Observable<String> addressOA) {
        if (addressOA == null) {
            addressOA = hostAddresses(uri.getHost());
        }
        status = ConnectState.CON_SERVER_PROGRESS;
        // The source runs on the caller's thread, but onNext is moved to the IO scheduler, so the
        // blocking sync() calls in tryConnect never run on the caller's thread.
        addressOA
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.io())
                .subscribe(new ConnectSubscriber());
    }

    private Observable<String> hostAddresses(String host) {
        return Observable.create(new ConnectAddressOnSubscribe(this, host));
    }

    /**
     * Receives one emitted address; the port always comes from uri. Each call replaces
     * channelFuture.
     */
    private boolean tryConnect(String host) {
        try {
            // sync() blocks the calling thread until the connect finishes or hits the 10 s
            // timeout. An exception from onChannelReady also counts as a failed connect. The
            // channel is registered and kept before it connects: channelActive (CON_SERVER_SUCCESS)
            // sends the login from the event loop, and that send needs channelFuture.
            channelFuture = bootstrap.register().sync();
            ChannelFuture connected = channelFuture.channel().connect(new InetSocketAddress(host, uri.getPort()))
                    .addListener(ChannelFutureListener.CLOSE_ON_FAILURE).sync();
            onChannelReady();
            return connected.isSuccess();
        } catch (Exception e) {
            ILogger.getLogger(1).error("connect error", e);
            return false;
        }
    }

    /**
     * SERVER_DISCONNECT is not posted, and it makes canConnect true again. Clearing channelFuture
     * makes sendMessage return CHANNEL_NULL. The event loop group is left running, so connect can
     * be called again.
     */
    public void disconnect2() {
        ILogger.getLogger(1).info("disconnect server");
        status = ConnectState.SERVER_DISCONNECT;
        if (channelFuture != null && channelFuture.channel() != null) {
            ILogger.getLogger(1).debug("disconnect-->channelFuture disconnect");
            channelFuture.channel().disconnect();
            channelFuture.channel().closeFuture();
            channelFuture = null;
        } else {
            ILogger.getLogger(1).warn("disconnect-->channelFuture is null");
        }

    }

    /**
     * Resets status to NONE without posting it and leaves channelFuture as it is.
     */
    public void destroy() {
        status = ConnectState.NONE;
        if (eventLoopGroup != null) {
            ILogger.getLogger(1).debug("destroy-->NioEventLoopGroup shut down");
            eventLoopGroup.shutdownGracefully();
        } else {
            ILogger.getLogger(1).warn("destroy-->NioEventLoopGroup is null");
        }
    }

    public abstract void release();

    /**
     * This class never assigns CON_SERVER_SUCCESS itself; it arrives through setStatus or a
     * subclass.
     */
    public boolean isConnected() {
        return status == ConnectState.CON_SERVER_SUCCESS;
    }

    private boolean canConnect() {
        return status != ConnectState.CON_SERVER_SUCCESS && status != ConnectState.CON_SERVER_PROGRESS;
    }


    /**
     * Posts the enum value itself, so subscribers that take a ConnectState receive it.
     */
    private void notifyStatus() {
        EventBus.getDefault().post(status);
    }

    public abstract ImCode sendRequest(Protobuf.Request request);

    /**
     * Checks in order: a null message or channel gives CHANNEL_NULL, and an inactive or unwritable
     * channel gives CHANNEL_DISABLE. SUCCESS means only that the write was queued, because the
     * writeAndFlush future is not checked.
     */
    protected ImCode sendMessage(Object msg) {
        if (msg == null || channelFuture == null || channelFuture.channel() == null) {
            ILogger.getLogger(1).error("send message failed");
            return ImCode.CHANNEL_NULL;
        }
        Channel channel = channelFuture.channel();
        if (channel.isActive() && channel.isWritable()) {
            channel.writeAndFlush(msg);
        } else {
            ILogger.getLogger(1).error("send message failed,channel not available");
            return ImCode.CHANNEL_DISABLE;
        }
        return ImCode.SUCCESS;
    }

    /**
     * A new instance is made for each subscribeAddresses call. onNext tries the addresses one by
     * one, and each failure posts CON_SERVER_FAILED before the next address is tried.
     */
    private class ConnectSubscriber extends Subscriber<String> {

        @Override
        public void onStart() {
            ILogger.getLogger(1).info("on start");
        }

        @Override
        public void onCompleted() {
            ILogger.getLogger(1).info("on completed");
            unsubscribeQuietly();
        }

        @Override
        public void onError(Throwable e) {
            // The status is set but not posted. An IpResolveException starts one more subscription
            // on the plain host; ConnectAddressOnSubscribe never calls onError, so this fallback
            // cannot repeat.
            status = ConnectState.CON_SERVER_FAILED;
            if (e instanceof IpResolveException) {
                ILogger.getLogger(1).warn(e.getMessage());
                // address resolution failed: fall back to the plain host
                subscribeAddresses(hostAddresses(uri.getHost()));
            } else {
                ILogger.getLogger(1).error("connect im failed", e);
            }
            // The fallback has its own subscriber, so this one can stop here.
            unsubscribeQuietly();
        }

        @Override
        public void onNext(String s) {
            ILogger.getLogger(1).info("ready to connect with address : " + s);
            connectTo(s);
        }

        /**
         * The guard avoids a second unsubscribe and log line when both onError and onCompleted
         * arrive.
         */
        private void unsubscribeQuietly() {
            if (!this.isUnsubscribed()) {
                ILogger.getLogger(1).warn("unsubscribe");
                unsubscribe();
            }
        }
    }
}
