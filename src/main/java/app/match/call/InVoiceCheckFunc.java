/*
 * Rx predicate that lets an emission through only while the presenter's state is IN_VOICE; the
 * Long value is ignored.
 */
package app.match.call;

import rx.functions.Func1;

class InVoiceCheckFunc implements Func1<Long, Boolean> {
    final VoiceCallPresenter owner;

    InVoiceCheckFunc(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Long aLong) {
        return owner.state == VoiceCallPresenter.CallState.IN_VOICE;
    }
}
