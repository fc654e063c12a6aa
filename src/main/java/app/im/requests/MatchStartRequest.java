/*
 * Builds a MatchStartReq from the Long user id in parameter[0] and passes 600 and 100 to
 * BaseRequest. An int argument fails the Long cast.
 */
package app.im.requests;

import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class MatchStartRequest extends BaseRequest<MatcherProtobuf.MatchStartReq> {

    public MatchStartRequest() {
        super(600, 100);
    }

    @Override
    public MatcherProtobuf.MatchStartReq build(Object... parameter) {
        return MatcherProtobuf.MatchStartReq.newBuilder()
                .setUserId((Long) parameter[0])
                .build();
    }
}
