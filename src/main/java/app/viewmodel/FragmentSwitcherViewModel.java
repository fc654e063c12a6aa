/*
 * A thin FragmentStack subclass that passes the fragment manager, the initial fragment class, its
 * tag and its arguments to its parent. Both lifecycle hooks are left empty, so it adds no
 * behaviour of its own.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.FragmentStack;

public class FragmentSwitcherViewModel extends FragmentStack {

    public <T extends Fragment> FragmentSwitcherViewModel(FragmentManager manager,
                                                          Class<T> fragClass,
                                                          String tag,
                                                          Bundle data) {
        super(manager, fragClass, tag, data);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
