/*
 * Last link of the header camera chain, registered for the camera permission. A grant starts
 * capture on the FetchImageImpl at owner.owner; a denial shows the camera-denied toast.
 */
package app.fetchimage;

import com.dalvatra.lib.util.ToastUtils;

import com.melrovo.peace.R;
import d.h.a.permission.PermissionCallback;

class CameraCaptureCallback implements PermissionCallback {

    final HeaderCameraPermissionCallback owner;

    CameraCaptureCallback(HeaderCameraPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        owner.owner.launchCamera();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        ToastUtils.showShort(owner.owner.activity.getString(R.string.cameraNotPermit));
    }

}
