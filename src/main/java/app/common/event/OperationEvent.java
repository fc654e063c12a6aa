/*
 * Carries an int operation code that defaults to 0, which equals OPERATION_FIRST, because no
 * constructor sets it.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：操作event
 * <p/>
 * ============================================================
 **/
public class OperationEvent implements ValueHolder<Integer> {

    public static final int OPERATION_FIRST = 0x00;
    public static final int OPERATION_SECOND = 0x01;

    private int operation;

    @Override
    public Integer getValue() {
        return operation;
    }

    @Override
    public void setValue(Integer event) {
        // Auto-unboxing means a null argument throws NullPointerException.
        this.operation = event;
    }
}
