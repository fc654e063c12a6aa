/*
 * Carries an int status that defaults to 0, the same as STATUS_FIRST. STATUS_SECOND is 1 and
 * STATUS_THIRD is 2.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

public class StatusEvent implements ValueHolder<Integer> {

	public static final int STATUS_FIRST = 0x00;
	public static final int STATUS_SECOND = 0x01;
	public static final int STATUS_THIRD = 0x02;

	private static final long serialVersionUID = 7308525936269857045L;

	private int status;
	
	@Override
	public Integer getValue() {
		return status;
	}

	@Override
	public void setValue(Integer event) {
		// Unboxing means a null argument throws NullPointerException.
		this.status = event;
	}

}
