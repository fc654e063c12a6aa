/*
 * Event with no payload: getValue always returns null and setValue ignores its argument.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

public class EmptyEvent implements ValueHolder{

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object event) {

    }
}
