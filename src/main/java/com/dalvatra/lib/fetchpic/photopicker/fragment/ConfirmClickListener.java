package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.view.View;

import com.dalvatra.lib.fetchpic.photopicker.PhotoPickerActivity;

/**
 * The pay-unlock button toggles its selected state; the activity keeps the state so that a new
 * view shows it again.
 */
class ConfirmClickListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;

    ConfirmClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean selected = !fragment.isConfirmSelected();
        fragment.setConfirmSelected(selected);
        if (fragment.getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) fragment.getActivity()).setPayUnlockSelected(selected);
        }
    }
}
