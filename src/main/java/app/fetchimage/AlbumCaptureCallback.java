/*
 * Final step of the header album chain, reached after both storage requests succeed. On a grant it
 * opens the album through the FetchImageImpl at owner.owner; on a denial it shows the album-denied
 * toast.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class AlbumCaptureCallback implements PermissionCallback {

    final HeaderAlbumPermissionCallback owner;

    AlbumCaptureCallback(HeaderAlbumPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.owner.pickFromAlbum();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.owner.activity.getString(R.string.albumNotPermit));
    }
}
