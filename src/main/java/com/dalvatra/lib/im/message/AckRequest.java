package com.dalvatra.lib.im.message;

import com.dalvatra.lib.im.protobuf.Protobuf;

public class AckRequest extends MessageBuilder<Protobuf.RequestHeader> {

    public AckRequest(int sid, int cid, long sseqNo, String offMsgType) {
        super(sid, cid, sseqNo, offMsgType);
    }

    @Override
    public Protobuf.RequestHeader build(Object... args) {
        // No body is built, so buildRequest() sends this ack with an empty body.
        return null;
    }

}
