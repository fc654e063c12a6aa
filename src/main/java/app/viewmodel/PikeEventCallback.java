/*
 * On a day click, it ignores the argument and posts a DatePikeEvent carrying the owner's day model
 * on the default EventBus.
 */
package app.viewmodel;

import app.common.event.DatePikeEvent;
import rx.functions.Action1;

class PikeEventCallback implements Action1<Void> {

    final DatePikeViewModel owner;

    PikeEventCallback(DatePikeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new DatePikeEvent(owner.model));
    }
}
