/*
 * Request with no body: build returns null, so buildRequest sends the header alone with an empty
 * body.
 */
package com.dalvatra.lib.im.request;

import com.google.protobuf.GeneratedMessage;

/**
 * 无请求体的请求
 */
public class EmptyRequest extends BaseRequest {

    public EmptyRequest(int serviceId, int commandId) {
        super(serviceId, commandId);
    }

    @Override
    public GeneratedMessage build(Object... args) {
        return null;
    }


}
