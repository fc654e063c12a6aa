/*
 * Builds a PrivateMessageReadConfirmReq naming one message by the String id in parameter[0] and
 * passes 800 and 102 to BaseRequest. Confirming several messages takes one request for each.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class ReadConfirmRequest extends BaseRequest<UserProtobuf.PrivateMessageReadConfirmReq> {

    public ReadConfirmRequest() {
        super(800, 102);
    }

    @Override
    public UserProtobuf.PrivateMessageReadConfirmReq build(Object... parameter) {
        UserProtobuf.PrivateMessageReadConfirmReq.Builder builder = UserProtobuf.PrivateMessageReadConfirmReq.newBuilder();
        builder.setMessageId((String) parameter[0]);
        return builder.build();
    }
}
