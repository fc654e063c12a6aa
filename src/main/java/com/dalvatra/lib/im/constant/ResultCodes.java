/*
 * Integer result codes returned by the IM server; CODE_NORMAL and CODE_CONNECTED share the value
 * 100, so they cannot be told apart.
 */
package com.dalvatra.lib.im.constant;

public class ResultCodes {
    /**
     * 常用IM返回码
     */

    public static final int CODE_NORMAL = 100; // 正常

    public static final int CODE_SERVER_ERROR = 300; // 服务器错误

    public static final int CODE_BAD_REQUEST = 400; // 非法请求

    public static final int CODE_CONNECTED = 100; // 连接成功

    public static final int CODE_CONNECTING = 101; // 连接中

    public static final int CODE_LOGIN_FAILED = 4000; //登录失败
}
