/*
 * Builds a GetOfflineMessageReq carrying a sequence number fixed per instance and passes 100 and
 * 102 to BaseRequest.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.MessageProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class OfflineMessageRequest extends BaseRequest<MessageProtobuf.GetOfflineMessageReq> {

    /**
     * Set only in the constructor and never changed, so every build of one instance sends the same
     * value; a different number needs a new instance.
     */
    private long sseqNo;

    public OfflineMessageRequest(long sseqNo) {
        super(100, 102);
        this.sseqNo = sseqNo;
    }

    @Override
    public MessageProtobuf.GetOfflineMessageReq build(Object... parameter) {
        MessageProtobuf.GetOfflineMessageReq.GetOfflineMessageReqBuilder builder = MessageProtobuf.GetOfflineMessageReq.newBuilder();
        // sseqNo comes from the constructor; build ignores its parameters entirely.
        builder.setSseqNo(sseqNo);
        return builder.build();
    }
}
