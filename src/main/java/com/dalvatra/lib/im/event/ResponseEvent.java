/*
 * Mutable holder that wraps one protobuf Response so it can be passed along as an event; the
 * wrapped response can be replaced.
 */
package com.dalvatra.lib.im.event;

import com.dalvatra.lib.im.protobuf.Protobuf;

public class ResponseEvent {
    private Protobuf.Response response;

    public ResponseEvent(Protobuf.Response msg) {
        response = msg;
    }

    public Protobuf.Response getResponse() {
        return response;
    }

    public void setResponse(Protobuf.Response msg) {
        response = msg;
    }
}
