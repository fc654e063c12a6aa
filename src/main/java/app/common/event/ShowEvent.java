/*
 * Carries a show flag that is false until set.
 */
package app.common.event;

import com.dalvatra.lib.interfaces.ValueHolder;

public class ShowEvent implements ValueHolder<Boolean> {

	private static final long serialVersionUID = 556574531992841951L;

	private boolean show;
	
	@Override
	public Boolean getValue() {
		return show;
	}

	@Override
	public void setValue(Boolean event) {
		// Unboxes the argument, so passing null throws NullPointerException.
		this.show = event;
	}

}
