package app.match.call;

import m.d.b_2;

class ChannelTickAction implements b_2<Integer> {
    final VoiceCallPresenter owner;

    ChannelTickAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * The tick value is unused. Every emission calls handleLeaveChannel.
     */
    @Override
    public void call(Integer tick) {
        owner.handleLeaveChannel();
    }
}
