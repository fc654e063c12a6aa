package com.dalvatra.lib.im.constant;

/**
 * IM错误码
 */
public enum ImCode {
    /**
     * No explicit numbers; values are identified only by name and declaration order.
     */
    FAILED,

    SUCCESS,

    UNINITIALIZED, //未初始化
    INITIALIZED, //已经初始化
    NOT_BINDER_TO_SERVER, //未验证身份
    CHANNEL_NULL,//channel为null
    CHANNEL_DISABLE,//channel无效
    SEQ_NUM_REPEAT, //seq重复

    CONNECTED, //已经连接
    DISCONNECT, //未连接
    KICKED //被踢出
}
