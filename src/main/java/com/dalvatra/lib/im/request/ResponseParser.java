/*
 * Decodes response payloads into CommonResp or ErrorResp. Malformed bytes are logged, as an error
 * for CommonResp and a warning for ErrorResp, and yield null, so callers must check the result
 * before using it.
 */
package com.dalvatra.lib.im.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

public final class ResponseParser {

    public static Protobuf.CommonResp parseCommonResp(ByteString bs) {

        try {
            return Protobuf.CommonResp.parseFrom(bs);
        } catch (InvalidProtocolBufferException e) {
            ILogger.getLogger(1).error(e);
        }
        return null;
    }

    public static Protobuf.ErrorResp parseErrorResp(ByteString bs) {
        try {
            return Protobuf.ErrorResp.parseFrom(bs);
        } catch (InvalidProtocolBufferException e) {
            ILogger.getLogger(1).warn(e);
        }
        return null;

    }
}
