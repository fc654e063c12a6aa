/*
 * Acknowledgement request whose build returns null, so buildRequest sends only a header; the value
 * passed as sseqNum is the sequence number being acknowledged.
 */
package com.dalvatra.lib.im.request;

import com.dalvatra.lib.im.protobuf.Protobuf;

/**
 * 用于发送数据确认的包
 */
public class AckRequest extends BaseRequest<Protobuf.RequestHeader> {

    public AckRequest(int serviceId, int commandId, long sseqNum, String offMsgType) {
        super(serviceId, commandId, sseqNum, offMsgType);
    }

    @Override
    public Protobuf.RequestHeader build(Object... args) {
        return null;
    }


}
