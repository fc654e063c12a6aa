/*
 * Turns a tap in the image-source dialog into a permission request. Entry 0 asks for camera access
 * with CameraPermissionCallback, entry 1 asks for storage with AlbumPermissionCallback, and any
 * other position does nothing.
 */
package app.fetchimage;

import d.h.a.dialogcallbacks.empty.EmptyDialogCallback;

class SourceSelectListener extends EmptyDialogCallback {

    final ImageSourcePermissionCallback owner;

    SourceSelectListener(ImageSourcePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the order of the imageGetSource array that
        // ImageSourcePermissionCallback passes to the dialog.
        switch (position) {
            case 0:
                owner.owner.permissionRequester
                    .requestPermission(owner.owner.permissionRequester.cameraRequest(), new CameraPermissionCallback(this));
                break;
            case 1:
                owner.owner.permissionRequester
                    .requestPermission(owner.owner.permissionRequester.storageRequest(), new AlbumPermissionCallback(this));
        }
    }

}
