/*
 * Carries a content record together with an int type fixed at construction and an optional
 * SwipeViewHolder. A receiver can branch on getType and reach the holder that came with the
 * record.
 */
package app.common.event;

import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.interfaces.ValueHolder;
import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：记录数据信息
 * <p/>
 * ============================================================
 **/
public class ContentRecordEvent implements ValueHolder<ContentRecord> {

    /**
     * TYPE_FIRST is 0 and TYPE_SECOND is 1, though the constructor accepts any int.
     */
    public static final int TYPE_FIRST = 0x00;
    public static final int TYPE_SECOND = 0x01;

    private static final long serialVersionUID = 778488613670899073L;

    private ContentRecord record;
    /**
     * Null unless setViewHolder is called.
     */
    private SwipeViewHolder viewHolder;

    /**
     * There is no setter, so the type keeps its constructor value for the event's lifetime.
     */
    private int type;

    public ContentRecordEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public SwipeViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(SwipeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public ContentRecord getValue() {
        return record;
    }

    @Override
    public void setValue(ContentRecord event) {
        this.record = event;
    }
}
