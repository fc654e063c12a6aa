/*
 * Posts a type 0 ContentRecordEvent with the row's record, which LikeRecordViewModel treats as an
 * unlike; no view holder is attached.
 */
package app.viewmodel;

import app.common.event.ContentRecordEvent;
import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;

class RecordLikeClickCallback implements Action1<Void> {
    final ContentRecordViewModel owner;

    RecordLikeClickCallback(ContentRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        ContentRecordEvent event = new ContentRecordEvent(0);
        event.setValue(owner.record);
        EventBus.getDefault().post(event);
    }
}
