/*
 * Carries a single int code, given in the constructor and boxed to Integer when read back.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：用于发送简单标识的event
 * <p/>
 * ============================================================
 **/
public class CodeEvent implements ValueHolder<Integer>{

    /**
     * CODE_FIRST is 0 and CODE_SECOND is 1, but nothing restricts the stored code to these.
     */
    public static final int CODE_FIRST = 0x00;
    public static final int CODE_SECOND = 0x01;

    private int event;

    public CodeEvent(int event) {
        this.event = event;
    }

    @Override
    public Integer getValue() {
        return event;
    }

    @Override
    public void setValue(Integer event) {
        // The Integer is auto-unboxed, so passing null throws NullPointerException.
        this.event = event;
    }
}
