/*
 * Handles a tap on a grid photo by toggling its selection in the fragment's adapter, then passes
 * the new selected count to the activity's done text. A new selection is refused with a toast once
 * the activity's maximum count is reached.
 */
package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.view.View;
import android.widget.Toast;

import com.dalvatra.lib.fetchpic.photopicker.PhotoPickerActivity;
import com.dalvatra.lib.fetchpic.photopicker.adapter.PhotoAdapter;
import com.dalvatra.lib.fetchpic.photopicker.entity.Photo;

/**
 * A click on a photo selects or unselects it, up to the activity's maximum count, and updates the
 * done button.
 */
class PhotoItemListener implements PhotoAdapter.OnPhotoItemListener {
    final PhotoPickerFragment fragment;

    PhotoItemListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoClick(View view, int position, Photo photo) {
        PhotoAdapter adapter = fragment.adapter;
        PhotoPickerActivity activity = (PhotoPickerActivity) fragment.getActivity();
        // Without an activity there is no limit to read and no done text to update, so the tap is
        // ignored.
        if (activity == null) {
            return;
        }
        boolean selected = adapter.isSelected(photo);
        // Only adding is limited: unselecting always goes through, and the check is skipped when
        // isSingleSelected is true. E.g. with a maximum of 9 and 9 selected, a tenth photo only
        // shows the toast.
        if (!selected && !adapter.isSingleSelected()
                && adapter.getSelectedItemCount() >= activity.getMaxCount()) {
            Toast.makeText(activity, "最多只能选择" + activity.getMaxCount() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.toggleSelection(photo);
        activity.updateDoneText(adapter.getSelectedItemCount());
    }
}
