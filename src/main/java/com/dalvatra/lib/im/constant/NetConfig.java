/*
 * Holds network settings for the IM connection: mutable fields for the current server, plus fixed
 * millisecond timeouts, the retry limit, the retry interval and the request queue size.
 */
package com.dalvatra.lib.im.constant;

/**
 * 网络相关配置
 */
public class NetConfig {
    public static int serverIndex;
    public static String serverHost;
    public static String serverAddress;

    public static final int CONNECT_TIMEOUT = 10_000; //默认连接超时时长
    public static final int REQUEST_TIMEOUT = 50_000; //默认请求超时时长
    public static final int HEARTBEAT_TIMEOUT = 30_000;    //默认心跳时间
    public static final int MAX_RETRY_COUNT = 80;//最大重连次数
    public static final int MAX_QUEUE_SIZE = 80;//IM请求队列长度
    public static final long RETRY_INTERVAL = 2_000;//重连时间间隔
}
