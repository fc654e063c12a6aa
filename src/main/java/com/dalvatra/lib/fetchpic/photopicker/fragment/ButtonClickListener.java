package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.view.View;

/**
 * The album switch button opens the album popup, or closes it when it is showing.
 */
class ButtonClickListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;

    ButtonClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.directoryPopup.isShowing()) {
            fragment.directoryPopup.dismiss();
        } else if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.updatePopupHeight();
            fragment.directoryPopup.show();
        }
    }
}
