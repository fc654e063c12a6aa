package app.match.call;

import m.d.b_2;

class ChannelStateAction implements b_2<Integer> {
    final VoiceCallPresenter owner;

    ChannelStateAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Passes each channel state to the presenter unchanged.
     */
    @Override
    public void call(Integer state) {
        owner.handleChannelState(state);
    }
}
