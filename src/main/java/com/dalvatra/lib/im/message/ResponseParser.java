/*
 * Decodes a response body into a CommonResp or an ErrorResp. Neither method throws on malformed
 * bytes. The parse error is logged, as an error for CommonResp and as a warning for ErrorResp, and
 * null is returned, so callers must check the result for null.
 */
package com.dalvatra.lib.im.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

public final class ResponseParser {

    public static Protobuf.CommonResp parseCommonResp(ByteString body) {
        Protobuf.CommonResp commonResp = null;
        try {
            commonResp = Protobuf.CommonResp.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            ILogger.getLogger(1).error(e);
        }

        return commonResp;
    }

    public static Protobuf.ErrorResp parseErrorResp(ByteString body) {
        Protobuf.ErrorResp errorResp = null;
        try {
            errorResp = Protobuf.ErrorResp.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            ILogger.getLogger(1).warn(e);
        }

        return errorResp;
    }

}
