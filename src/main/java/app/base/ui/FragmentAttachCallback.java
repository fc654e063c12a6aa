package app.base.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Records the latest BaseFragment passed to onFragmentResumed as the container's currentFragment. Other fragment
 * types leave it unchanged.
 */
class FragmentAttachCallback extends FragmentManager.FragmentLifecycleCallbacks {

    final BaseFragmentContainerActivity owner;

    FragmentAttachCallback(final BaseFragmentContainerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f instanceof BaseFragment) {
            owner.currentFragment = (BaseFragment) f;
        }
    }
}
