/*
 * Given the original request, its response and its callback, returns a possibly altered response.
 */
package com.dalvatra.lib.im.listener;

import com.dalvatra.lib.im.protobuf.Protobuf;

public interface ResponseInterceptor {
    /**
     * 拦截 response
     */
    Protobuf.Response intercept(Protobuf.Request request, Protobuf.Response response, ResponseCallback<Protobuf.Response> listener);
}
