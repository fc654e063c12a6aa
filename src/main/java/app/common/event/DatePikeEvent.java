/*
 * Wraps one DatePikeModel passed in at construction. setValue replaces the reference directly, and
 * getValue hands back the most recently stored model.
 */
package app.common.event;

import com.melrovo.peace.model.DatePikeModel;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：日期单日选择eventbus中转文件
 * <p/>
 * ============================================================
 **/
public class DatePikeEvent implements ValueHolder<DatePikeModel> {
    private static final long serialVersionUID = -8114307941823028480L;
    private DatePikeModel model;

    public DatePikeEvent(DatePikeModel model) {
        this.model = model;
    }

    @Override
    public DatePikeModel getValue() {
        return model;
    }

    @Override
    public void setValue(DatePikeModel event) {
        this.model = event;
    }
}
