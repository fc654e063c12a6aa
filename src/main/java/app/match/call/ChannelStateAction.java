/*
 * Rx callback that passes each emitted integer channel state unchanged to the presenter's
 * onAgoraError handler.
 */
package app.match.call;

import rx.functions.Action1;

class ChannelStateAction implements Action1<Integer> {
    final VoiceCallPresenter owner;

    ChannelStateAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Integer state) {
        owner.onAgoraError(state);
    }
}
