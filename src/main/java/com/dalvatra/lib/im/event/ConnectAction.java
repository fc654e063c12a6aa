/*
 * Commands posted on EventBus, such as LOGIN, that drive the connection.
 */
package com.dalvatra.lib.im.event;

/**
 * 连接事件
 */
public enum ConnectAction {
    CONNECT_SERVER,
    DISCONNECT_SERVER,
    LOGIN,
    LOGOUT,
    SEND_HEART_BEAT,
}
