/*
 * Handles the reply to the offline-message request sent after login. A non-null body records the
 * server sequence number it carries, then acknowledges the latest sequence through SeqNumRecorder.
 * An error reply is only logged, with -1 when no ErrorResp was parsed. A null body leaves the
 * recorded sequence untouched.
 */
package app.im.net;

import com.melrovo.peace.protobuf.MessageProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.util.SeqNumRecorder;
import com.dalvatra.lib.log.ILogger;

class OfflineMessageCallback extends ProtoResponseCallback<MessageProtobuf.GetOfflineMessageResp> {

    @Override
    public void onBody(Protobuf.ResponseHeader responseHeader, MessageProtobuf.GetOfflineMessageResp getOfflineMessageResp) {
        ILogger.getLogger("READ").debug("get offline msg success");
        if (getOfflineMessageResp != null) {
            SeqNumRecorder.recordSeq(getOfflineMessageResp.getSseqNo());
            SeqNumRecorder.ackLatestSeq();
        }
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp errorResp) {
        ILogger.getLogger("READ").warn("get offline msg error-->" + (errorResp == null ? -1 : errorResp.getErrorCode()));
    }

    @Override
    public void onFinish() {
        // NOP
    }

}
