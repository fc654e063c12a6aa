package com.dalvatra.lib.im.message;

import com.dalvatra.lib.im.protobuf.Protobuf;

public class AckRequest extends MessageBuilder<Protobuf.RequestHeader> {

    public AckRequest(int sid, int cid, long sseqNo, String offMsgType) {
        super(sid, cid, sseqNo, offMsgType);
    }

    @Override
    public Protobuf.RequestHeader create(Object... args) {
        // No body is built, so build() sends this ack with an empty body.
        return null;
    }

}
