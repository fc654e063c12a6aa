/*
 * Handles the storage result for the album entry of the source dialog. A grant walks
 * owner.owner.owner back to FetchImageImpl and opens the album; a denial shows the album-denied
 * toast.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class AlbumPermissionCallback implements PermissionCallback {

    final SourceSelectListener owner;

    AlbumPermissionCallback(SourceSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.owner.owner.pickFromAlbum();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.owner.owner.activity.getString(R.string.albumNotPermit));
    }
}
