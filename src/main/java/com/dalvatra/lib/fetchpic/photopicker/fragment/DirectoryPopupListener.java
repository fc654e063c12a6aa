/*
 * Closes the popup and points the fragment's grid adapter at the chosen album; the listener reads
 * the fragment's directories, adapter and popup fields directly.
 */
package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;

/**
 * Picking an album in the popup shows its photos and names the album on the switch button.
 */
class DirectoryPopupListener implements AdapterView.OnItemClickListener {
    final PhotoPickerFragment fragment;
    final Button switchButton;

    DirectoryPopupListener(PhotoPickerFragment fragment, Button switchButton) {
        this.fragment = fragment;
        this.switchButton = switchButton;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.directoryPopup.dismiss();
        // position is used as an index into fragment.directories, so the popup's rows must follow
        // that list's order.
        PhotoDirectory directory = fragment.directories.get(position);
        switchButton.setText(directory.getName());
        fragment.adapter.setCurrentDirectoryIndex(position);
        // Setting the index alone does not redraw the grid; this rebinds it to the chosen album.
        fragment.adapter.notifyDataSetChanged();
    }
}
