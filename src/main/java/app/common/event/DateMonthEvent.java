/*
 * Wraps one DateMonthModel given to the constructor. setValue swaps in another model without
 * copying, and getValue returns whichever was stored last.
 */
package app.common.event;

import com.melrovo.peace.model.DateMonthModel;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：日期月份选择eventbus中转文件
 * <p/>
 * ============================================================
 **/
public class DateMonthEvent implements ValueHolder<DateMonthModel> {
    private static final long serialVersionUID = 3340824057435943666L;
    private DateMonthModel model;

    public DateMonthEvent(DateMonthModel model) {
        this.model = model;
    }

    @Override
    public DateMonthModel getValue() {
        return model;
    }

    @Override
    public void setValue(DateMonthModel event) {
        this.model = event;
    }
}
