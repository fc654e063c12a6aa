/*
 * On click, it logs the one-based month index and posts a DateMonthEvent with the owner's month
 * model on the default EventBus for the date picker.
 */
package app.viewmodel;

import app.common.event.DateMonthEvent;
import rx.functions.Action1;
import com.dalvatra.lib.log.ILogger;

class MonthClickCallback implements Action1<Void> {

    final DateMonthViewModel owner;

    MonthClickCallback(DateMonthViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void aVoid) {
        ILogger.getLogger("Test").info("click month: " + (owner.monthIndex.get() + 1));
        org.greenrobot.eventbus.EventBus.getDefault().post(new DateMonthEvent(owner.monthModel));
    }
}
