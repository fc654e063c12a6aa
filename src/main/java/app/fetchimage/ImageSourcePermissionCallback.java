/*
 * Gate in front of the source dialog. With storage granted it shows the imageGetSource choices in
 * the owner's dialog and passes taps to SourceSelectListener; a denial shows the header-permission
 * toast.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class ImageSourcePermissionCallback implements PermissionCallback {

    final FetchImageImpl owner;

    ImageSourcePermissionCallback(FetchImageImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.view.showChoices(null,
            owner.activity.getResources().getStringArray(R.array.imageGetSource),
            true, new SourceSelectListener(this));
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.activity.getString(R.string.headerCustomNotPermit));
    }
}
