/*
 * Transforms an outgoing protobuf Request and returns the Request to use.
 */
package com.dalvatra.lib.im.listener;

import com.dalvatra.lib.im.protobuf.Protobuf;

public interface RequestProcessor {
    Protobuf.Request process(Protobuf.Request request);
}
