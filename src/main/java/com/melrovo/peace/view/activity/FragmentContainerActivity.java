/*
 * Hosts a Fragment whose switching is handled by a FragmentSwitcherViewModel built from the
 * support FragmentManager, the fragment class, a tag and arguments. Touch events reach the current
 * fragment after the base activity has handled them.
 */
package com.melrovo.peace.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import app.binding.fragment.FragmentContainerBinding;
import app.viewmodel.FragmentSwitcherViewModel;
import app.base.ui.BaseFragmentContainerActivity;

/**
 * 承载Fragment的Activity，Fragment由{@link FragmentSwitcherViewModel}创建
 */
public class FragmentContainerActivity
    extends BaseFragmentContainerActivity<FragmentContainerBinding, FragmentSwitcherViewModel> {

    @Override
    protected <T extends Fragment> FragmentSwitcherViewModel createFragment(Class<T> fragmentClass, String tag, Bundle args) {
        return new FragmentSwitcherViewModel(this.getSupportFragmentManager(), fragmentClass, tag, args);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandled = super.onTouchEvent(event);

        // The null check skips forwarding when no current fragment is set; the value from super is
        // returned either way.
        if (this.currentFragment != null) {
            this.currentFragment.onTouch(event);
        }

        return isHandled;
    }

}
