/*
 * View model of one swipeable liked-music row. Callers fill the observable fields and hand in the
 * ContentRecord and the SwipeViewHolder. The two click actions turn these into ContentRecordEvents
 * on the default EventBus. This class changes no data itself; it only reports which row was
 * clicked and how.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import app.common.event.ContentRecordEvent;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Music row of the liked-content list: cover image, title and singer, with the date header and
 * the delete / open actions of ContentRecordViewModel.
 */
public class ContentViewModel2 implements PageLifecycle {

    /**
     * cover image url
     */
    public final ObservableField<String> primaryText = new ObservableField<>();
    /**
     * title
     */
    public final ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * singer
     */
    public final ObservableField<String> hintText = new ObservableField<>();
    /**
     * Holds this row's date header. It stays null until a caller sets it.
     */
    public final ObservableField<ViewStateModel> viewState = new ObservableField<>();

    /**
     * delete the like record
     */
    public Action1<Void> onConfirmClick = new DeleteClickCallback(this);
    /**
     * open the liked content
     */
    public Action1<Void> onCancelClick = new SwitchClickCallback(this);

    /**
     * Read only when a click happens, so the latest setRecord wins. A click before any setRecord
     * posts a null value.
     */
    ContentRecord record;
    /**
     * Only the open action sends the holder; the delete event carries the record alone.
     */
    SwipeViewHolder holder;

    public void setViewHolder(SwipeViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public void setRecord(ContentRecord contentRecord) {
        this.record = contentRecord;
    }

    @Override
    public int getLayoutId() {
        return 29;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    static class DeleteClickCallback implements Action1<Void> {
        final ContentViewModel2 owner;

        DeleteClickCallback(ContentViewModel2 owner) {
            this.owner = owner;
        }

        @Override
        public void call(Void aVoid) {
            // TYPE_FIRST is what lets subscribers tell a delete request apart from an open request
            // on the same event class.
            ContentRecordEvent event = new ContentRecordEvent(ContentRecordEvent.TYPE_FIRST);
            event.setValue(owner.record);
            EventBus.getDefault().post(event);
        }
    }

    static class SwitchClickCallback implements Action1<Void> {
        final ContentViewModel2 owner;

        SwitchClickCallback(ContentViewModel2 owner) {
            this.owner = owner;
        }

        @Override
        public void call(Void aVoid) {
            // TYPE_SECOND also carries this row's holder, so the subscriber receives the holder
            // together with the record.
            ContentRecordEvent event = new ContentRecordEvent(ContentRecordEvent.TYPE_SECOND);
            event.setViewHolder(owner.holder);
            event.setValue(owner.record);
            EventBus.getDefault().post(event);
        }
    }
}
