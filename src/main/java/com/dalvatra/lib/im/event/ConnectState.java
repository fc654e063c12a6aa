/*
 * Connection and login states, each with a fixed numeric code; codes 6 to 8 are unassigned, and
 * ConnectionManager reacts to several of these states.
 */
package com.dalvatra.lib.im.event;

/**
 * 连接状态
 */
public enum ConnectState {
    NONE(1),
    CON_SERVER_PROGRESS(2),
    CON_SERVER_SUCCESS(3),
    CON_SERVER_FAILED(4),
    SERVER_DISCONNECT(5),

    SERVICE_STARTED(9),
    LOGIN_SUCCESS(10),
    LOGIN_PROGRESS(11),
    LOGIN_FAILED(12),
    KICKED_OFF(13),
    MISSING_LOGIN_PARAMS(14);

    private int code;

    ConnectState(int i) {
        this.code = i;
    }

    public int getCode() {
        return code;
    }
}
