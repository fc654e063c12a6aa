package app.match.call;

import m.d.A;

class InVoiceCheckFunc implements A<Long, Boolean> {
    final VoiceCallPresenter owner;

    InVoiceCheckFunc(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Passes a tick only while the call is IN_VOICE. The tick value is unused.
     */
    @Override
    public Boolean call(Long aLong) {
        return owner.state == VoiceCallPresenter.CallState.IN_VOICE;
    }
}
