/*
 * Builds a request for the given sid and cid whose body is empty, because build() returns null.
 */
package com.dalvatra.lib.im.message;

import com.google.protobuf.GeneratedMessage;

public class HeartbeatBuilder extends MessageBuilder {

    public HeartbeatBuilder(int sid, int cid) {
        super(sid, cid);
    }

    @Override
    public GeneratedMessage build(Object... args) {
        return null;
    }

}
