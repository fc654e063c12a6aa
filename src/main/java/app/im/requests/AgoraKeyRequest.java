/*
 * Builds an AgoraKeyReq from one room key and passes 400 and 100 to the BaseRequest constructor.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.AgoraProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class AgoraKeyRequest extends BaseRequest<AgoraProtobuf.AgoraKeyReq> {

    public AgoraKeyRequest() {
        super(400, 100);
    }

    @Override
    public AgoraProtobuf.AgoraKeyReq build(Object... parameter) {
        // parameter[0] must be a String, or the cast throws ClassCastException.
        return AgoraProtobuf.AgoraKeyReq.newBuilder()
                .setRoomKey((String) parameter[0])
                .build();
    }
}
