/*
 * Posts a type 1 ContentRecordEvent carrying the row's record and swipe holder;
 * LikeRecordViewModel answers it by opening that record's detail.
 */
package app.viewmodel;

import app.common.event.ContentRecordEvent;
import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;

class RecordSwitchCallback implements Action1<Void> {
    final ContentRecordViewModel owner;

    RecordSwitchCallback(ContentRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        ContentRecordEvent event = new ContentRecordEvent(1);
        event.setViewHolder(owner.holder);
        event.setValue(owner.record);
        EventBus.getDefault().post(event);
    }
}
