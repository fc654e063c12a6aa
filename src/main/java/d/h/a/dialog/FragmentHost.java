/*
 * Dialog contract for implementations that also expose a Fragment.
 */
package d.h.a.dialog;

import androidx.fragment.app.Fragment;

public interface FragmentHost extends DialogBase {
    public Fragment getFragment();
}
