/*
 * Contract for an object backing a dialog: it restores state, attaches a window, and exposes its
 * theme, dialog and fragment manager.
 */
package d.h.a.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

public interface DialogHost extends Titled {
    void restoreState(Bundle b);

    void attachWindow(Window window);

    int getTheme();

    Dialog getDialog();

    androidx.fragment.app.FragmentManager getFragmentManager();
}
