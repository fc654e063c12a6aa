/*
 * Builds a typed message body from loose arguments, wraps it with a request header into a protobuf
 * Request, and converts bodies to ByteString.
 */
package com.dalvatra.lib.im.listener;

import com.google.protobuf.ByteString;
import com.dalvatra.lib.im.protobuf.Protobuf;

public interface RequestFactory<T extends com.google.protobuf.MessageLite> {
    /**
     * 构造消息体
     */
    T build(Object... args);

    /**
     * 构造protobuf请求
     */
    Protobuf.Request buildRequest(Object... args);

    /**
     * 获取请求头
     */
    Protobuf.RequestHeader getRequestHeader();

    /**
     * 消息体转换为ByteString
     */
    ByteString toBytes(T t);

}
