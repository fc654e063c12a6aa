package com.dalvatra.lib.im.message;

import com.google.protobuf.aa;

public class HeartbeatBuilder extends MessageBuilder {

    public HeartbeatBuilder(int sid, int cid) {
        super(sid, cid);
    }

    @Override
    public aa create(Object... args) {
        return null;
    }

}
