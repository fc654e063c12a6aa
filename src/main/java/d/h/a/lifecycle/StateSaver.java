/*
 * Contract for saving state into a Bundle and restoring it from one.
 */
package d.h.a.lifecycle;

import android.os.Bundle;

public interface StateSaver {
    public void saveState(Bundle data);

    public void restoreState(Bundle data);
}
