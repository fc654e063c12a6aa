package com.dalvatra.lib.fetchpic.photopicker.fragment;

import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;
import com.dalvatra.lib.fetchpic.photopicker.utils.PhotoLoader;

import java.util.List;

/**
 * Puts the loaded albums into the fragment's shared directory list (in place, since both adapters
 * hold that list) and refreshes the grid and the album popup.
 */
class LoaderCallback implements PhotoLoader.PhotosResultCallback {
    final PhotoPickerFragment fragment;

    LoaderCallback(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultCallback(List<PhotoDirectory> directories) {
        // The fragment may already be destroyed, which sets its list to null.
        if (fragment.directories == null) {
            return;
        }
        fragment.directories.clear();
        fragment.directories.addAll(directories);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.directoryAdapter != null) {
            fragment.directoryAdapter.notifyDataSetChanged();
        }
        fragment.updatePopupHeight();
    }
}
