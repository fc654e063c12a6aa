/*
 * First link of the album chain started by requestAlbum. Once storage is granted it asks the
 * manager for storage again with AlbumCaptureCallback, which does the pick. A denial here shows
 * the header-permission toast.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class HeaderAlbumPermissionCallback implements PermissionCallback {

    final FetchImageImpl owner;

    HeaderAlbumPermissionCallback(FetchImageImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.permissionRequester.requestPermission(owner.permissionRequester.storageRequest(),
            new AlbumCaptureCallback(this));
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.activity.getString(R.string.headerCustomNotPermit));
    }
}
