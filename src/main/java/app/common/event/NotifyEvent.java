/*
 * Carries one ServiceEvent constant, such as DB_CHANGE or KICKED_OFF. One event class can thus
 * signal several service conditions, and receivers compare getValue against those constants.
 */
package app.common.event;

import app.common.enums.ServiceEvent;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：服务事件通知
 * <p/>
 * ============================================================
 **/
public class NotifyEvent implements ValueHolder<ServiceEvent> {

    private static final long serialVersionUID = 763405885143331737L;

    private ServiceEvent notifyEvent;

    public NotifyEvent(ServiceEvent notifyEvent) {
        this.notifyEvent = notifyEvent;
    }

    @Override
    public ServiceEvent getValue() {
        return notifyEvent;
    }

    @Override
    public void setValue(ServiceEvent event) {
        this.notifyEvent = event;
    }
}
