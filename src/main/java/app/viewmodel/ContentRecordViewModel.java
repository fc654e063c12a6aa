/*
 * Row model for one saved content record in the liked list: observable text and like count for
 * binding, plus two commands that post ContentRecordEvent through EventBus carrying the record.
 * setRecord and setViewHolder must be called before either command fires, because the events read
 * those fields when they are built.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.base.PageLifecycle;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;
import rx.functions.Action1;

public class ContentRecordViewModel implements PageLifecycle {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableInt likeCount = new ObservableInt();
    public final ObservableField<ViewStateModel> options = new ObservableField<>();

    /**
     * Posts a type 0 event with the record only; LikeRecordViewModel treats type 0 as an unlike of
     * that record.
     */
    public Action1<Void> deleteCommand = new RecordLikeClickCallback(this);
    /**
     * Posts a type 1 event carrying both the record and the swipe holder; LikeRecordViewModel
     * responds by closing open rows and opening the detail page.
     */
    public Action1<Void> switchCommand = new RecordSwitchCallback(this);

    ContentRecord record;
    SwipeViewHolder holder;

    public void setViewHolder(SwipeViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public void setRecord(ContentRecord contentRecord) {
        this.record = contentRecord;
    }

    @Override
    public int getLayoutId() {
        return 30;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
