/*
 * Builds a MatchCancelReq from the Long user id in parameter[0] and passes 600 and 101 to
 * BaseRequest. MatchStartRequest has the same shape but uses 100.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class MatchCancelRequest extends BaseRequest<MatcherProtobuf.MatchCancelReq> {

    public MatchCancelRequest() {
        super(600, 101);
    }

    @Override
    public MatcherProtobuf.MatchCancelReq build(Object... parameter) {
        return MatcherProtobuf.MatchCancelReq.newBuilder()
                .setUserId((Long) parameter[0])
                .build();
    }
}
