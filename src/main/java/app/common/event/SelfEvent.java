/*
 * The instance is its own payload: getValue always returns this object, and setValue ignores its
 * argument.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：以自身作为值的事件
 * <p/>
 * ============================================================
 **/
public class SelfEvent implements ValueHolder {

    @Override
    public Object getValue() {
        return this;
    }

    @Override
    public void setValue(Object event) {

    }
}
