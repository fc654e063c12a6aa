/*
 * First link of the chain started by requestCamera. A storage grant leads to a camera request
 * answered by CameraCaptureCallback, so the camera opens only when both are granted.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class HeaderCameraPermissionCallback implements PermissionCallback {

    final FetchImageImpl owner;

    HeaderCameraPermissionCallback(FetchImageImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.permissionRequester
            .requestPermission(owner.permissionRequester.cameraRequest(), new CameraCaptureCallback(this));
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.activity.getString(R.string.headerCustomNotPermit));
    }
}
