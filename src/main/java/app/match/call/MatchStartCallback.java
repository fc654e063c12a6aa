/*
 * Reports the answer to joining the match queue back to RandomMatchPresenter: a body moves it on
 * to IN_MATCH, while an error response or onFinish ends the attempt.
 */
package app.match.call;

import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;

/**
 * Answer to joining the random match queue.
 */
class MatchStartCallback extends ProtoResponseCallback<Protobuf.CommonResp> {
    final RandomMatchPresenter owner;

    MatchStartCallback(RandomMatchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader header, Protobuf.CommonResp body) {
        owner.onMatchStarted();
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp response) {
        owner.onMatchStartFailed();
    }

    @Override
    public void onFinish() {
        // onMatchStartFailed acts only while the state is still PRE_MATCH, so after a body has set
        // IN_MATCH this call changes nothing.
        owner.onMatchStartFailed();
    }
}
