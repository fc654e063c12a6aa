/*
 * Holds the default port number of the IM server.
 */
package com.dalvatra.lib.im.constant;

/**
 * 服务器端口
 */
public class ServerPorts {
    public static final int DEFAULT_PORT = 12100;
}
