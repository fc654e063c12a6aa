/*
 * On each emitted tick, asks the presenter to handle leaving the channel; the tick value itself is
 * ignored.
 */
package app.match.call;

import rx.functions.Action1;

class ChannelTickAction implements Action1<Integer> {
    final VoiceCallPresenter owner;

    ChannelTickAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Integer tick) {
        owner.handleLeaveChannel();
    }
}
