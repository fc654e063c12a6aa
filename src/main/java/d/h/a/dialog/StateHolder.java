/*
 * Contract for saving state into a Bundle and restoring it from one.
 */
package d.h.a.dialog;

import android.os.Bundle;

public interface StateHolder {
    public void saveInstanceState(Bundle outState);

    public void restoreInstanceState(Bundle inState);
}
