package app.match.call;

import m.d.b_2;

class HeartbeatTickAction implements b_2<Long> {

    final VoiceCallPresenter owner;

    HeartbeatTickAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Each tick sends a hangup message. The tick count is unused.
     */
    @Override
    public void call(Long aLong) {
        owner.sendHangupMessage();
    }
}
