/*
 * Receives a response together with its header.
 */
package com.dalvatra.lib.im.listener;

import com.dalvatra.lib.im.protobuf.Protobuf;

public interface ResponseListener {
    void onResponse(Protobuf.ResponseHeader header, Protobuf.Response response);
}
