package app.match.call;

import rx.functions.Action1;

class HeartbeatTickAction implements Action1<Long> {

    final VoiceCallPresenter owner;

    HeartbeatTickAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Each tick sends a room heartbeat. The tick count is unused.
     */
    @Override
    public void call(Long aLong) {
        owner.sendRoomHeartbeat();
    }
}
