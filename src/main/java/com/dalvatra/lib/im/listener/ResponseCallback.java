/*
 * Covers the four outcomes of one request: a response, a timeout, an ImCode error or an exception;
 * ListenerQueue triggers the last three.
 */
package com.dalvatra.lib.im.listener;

import com.dalvatra.lib.im.constant.ImCode;

public interface ResponseCallback<T> {
    /**
     * 收到服务器response
     */
    void onSuccess(T t);

    /**
     * 超时
     */
    void onTimeout();

    /**
     * 错误码
     */
    void onCodeError(ImCode code);

    /**
     * 异常
     */
    void onException(Exception e);

}
