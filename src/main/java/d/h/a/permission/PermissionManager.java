/*
 * Runs runtime permission requests for one activity: a request from a factory method and its
 * callback are stored under the request's code, then the request is granted at once, explained in
 * a rationale dialog, or passed to the system. The host must forward the system answer to
 * onRequestPermissionsResult, which finds the request again by code and ends in the callback or a
 * settings dialog. Rationale buttons reach back through a weakly held action that also looks the
 * request up by code, so the two maps are the state every path reads.
 */
package d.h.a.permission;

import static d.h.a.permission.PermissionGroups.AUDIO_CODE;
import static d.h.a.permission.PermissionGroups.AUDIO_PERMISSIONS;
import static d.h.a.permission.PermissionGroups.CAMERA_CODE;
import static d.h.a.permission.PermissionGroups.CAMERA_PERMISSIONS;
import static d.h.a.permission.PermissionGroups.PHONE_CODE;
import static d.h.a.permission.PermissionGroups.PHONE_PERMISSIONS;
import static d.h.a.permission.PermissionGroups.STORAGE_CODE;
import static d.h.a.permission.PermissionGroups.STORAGE_PERMISSIONS;

import android.app.Activity;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;

import d.h.a.dialog.DialogBase;

import java.lang.ref.WeakReference;

public class PermissionManager {

    private Activity activity;
    /**
     * Keyed by request code; a new request for the same group replaces the earlier request and its
     * callback, and no entry is ever removed.
     */
    private SparseArray<PermissionRequest> requests;
    private SparseArray<PermissionCallback> callbacks;


    public PermissionManager(Activity activity, DialogBase dialogBase) {
        this(activity);
    }

    public PermissionManager(Activity activity) {
        this.activity = activity;
        requests = new SparseArray<>();
        callbacks = new SparseArray<>();
    }

    /**
     * Each factory pairs one group's code with its permissions; the WithHint variants take a
     * string resource shown instead of the group's default rationale text.
     */
    public PermissionRequest storageRequest() {
        return new PermissionRequest(STORAGE_CODE, STORAGE_PERMISSIONS);
    }

    public PermissionRequest storageRequestWithHint(int hintMessage) {
        return new PermissionRequest(STORAGE_CODE, STORAGE_PERMISSIONS, hintMessage);
    }

    public PermissionRequest cameraRequest() {
        return new PermissionRequest(CAMERA_CODE, CAMERA_PERMISSIONS);
    }

    public PermissionRequest cameraRequestWithHint(int hintMessage) {
        return new PermissionRequest(CAMERA_CODE, CAMERA_PERMISSIONS, hintMessage);
    }

    public PermissionRequest phoneRequest() {
        return new PermissionRequest(PHONE_CODE, PHONE_PERMISSIONS);
    }

    public PermissionRequest phoneRequestWithHint(int hintMessage) {
        return new PermissionRequest(PHONE_CODE, PHONE_PERMISSIONS, hintMessage);
    }

    public PermissionRequest audioRequest() {
        return new PermissionRequest(AUDIO_CODE, AUDIO_PERMISSIONS);
    }

    public PermissionRequest audioRequestWithHint(int hintMessage) {
        return new PermissionRequest(AUDIO_CODE, AUDIO_PERMISSIONS, hintMessage);
    }

    public void requestPermission(PermissionRequest wrapper, PermissionCallback callBack) {
        // Both entries are stored before any branch, because notifyGranted, the result handler and
        // the rationale buttons all find them by code.
        requests.put(wrapper.requestCode, wrapper);
        callbacks.put(wrapper.requestCode, callBack);
        // Already-granted permissions call back synchronously, before this method returns, with no
        // dialog or system prompt.
        if (PermissionUtils.hasPermissions(activity, wrapper.permissions)) {
            notifyGranted(wrapper.requestCode);
        } else if (PermissionUtils.shouldShowRationale(activity, wrapper.permissions)) {
            // explain the request to the user before asking again
            showRationale(new WeakPermissionAction(this, wrapper.requestCode), wrapper.hintMessage);
        } else {
            // The answer arrives later through onRequestPermissionsResult with this same code.
            ActivityCompat.requestPermissions(activity, wrapper.permissions, wrapper.requestCode);
        }
    }

    /**
     * Checks in order: unknown code (ignored, no callback), target SDK below 23, all granted,
     * rationale check now false, and otherwise plain denial.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionRequest wrapper = requests.get(requestCode);
        if (wrapper == null) {
            return;
        }
        // Below target SDK 23, grantResults is not consulted for a refusal: a failed
        // hasPermissions means denial, while a pass continues to the grantResults check.
        if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasPermissions(activity, wrapper.permissions)) {
            notifyDenied(wrapper.requestCode);
            return;
        }
        if (PermissionUtils.allGranted(grantResults)) {
            notifyGranted(wrapper.requestCode);
            return;
        }
        // A refusal where the rationale check is now false opens the settings dialog instead, and
        // no denial callback is sent on this path.
        if (!PermissionUtils.shouldShowRationale(activity, wrapper.permissions)) {
            showSettingsDialog(wrapper.requestCode);
            return;
        }
        notifyDenied(wrapper.requestCode);
    }

    /**
     * A missing callback means the result is dropped without notice; notifyDenied behaves the same
     * way.
     */
    private void notifyGranted(int code) {
        PermissionCallback callBack = callbacks.get(code);
        if (callBack == null) {
            return;
        }
        callBack.onPermissionGranted(code);
    }

    private void notifyDenied(int code) {
        PermissionCallback callBack = callbacks.get(code);
        if (callBack == null) {
            return;
        }
        callBack.onPermissionDenied(code);
    }

    /**
     * Casts to WeakPermissionAction, so any other PermissionAction passed here throws
     * ClassCastException; the code picks the group's message, and an unknown code falls back to
     * the generic text.
     */
    private int getMessageId(PermissionAction request) {
        WeakPermissionAction temp = (WeakPermissionAction) request;
        int messageID;
        switch (temp.requestCode) {
            case STORAGE_CODE:
                messageID = R.string.permissionStorage;
                break;
            case CAMERA_CODE:
                messageID = R.string.permissionCamera;
                break;
            case PHONE_CODE:
                messageID = R.string.permissionReadPhone;
                break;
            case AUDIO_CODE:
                messageID = R.string.permissionRecordAudio;
                break;
            default:
                messageID = R.string.permissionUniversal;
                break;
        }
        return messageID;
    }

    private void showRationale(PermissionAction request, int stringID) {
        // A hint of 0, the default from the two-argument PermissionRequest constructor, selects
        // the group message; any other value is used as the string resource.
        int messageId = stringID == 0 ? getMessageId(request) : stringID;
        // The dialog is not cancelable, so it closes only through a button, and each button runs
        // either proceed or cancel on the action.
        new AlertDialog.Builder(activity)
                .setPositiveButton(Utils.getApp().getString(R.string.allow), new RationaleOkListener(this, request))
                .setNegativeButton(Utils.getApp().getString(R.string.reject), new RationaleCancelListener(this, request))
                .setCancelable(false)
                .setMessage(messageId).show();
    }

    private void showSettingsDialog(int code) {
        PermissionCallback callBack = callbacks.get(code);
        // A RationaleCallback returning true suppresses the dialog; callbacks of other types
        // always get it.
        if (callBack != null && callBack instanceof RationaleCallback) {
            boolean shouldIgnore = ((RationaleCallback) callBack).shouldShowRationale(code);
            if (shouldIgnore) {
                return;
            }
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(Utils.getApp().getString(R.string.request_permission));
        alertDialog.setPositiveButton(Utils.getApp().getString(R.string.confirm), new SettingsCancelListener(this));
        alertDialog.show();
    }

    /**
     * Fields are private but read directly by the enclosing manager and WeakPermissionAction;
     * constructors are package-private, so outside code gets instances from the factory methods.
     */
    public class PermissionRequest {
        private int requestCode;
        private String[] permissions;
        private int hintMessage;

        PermissionRequest(int requestCode, String[] permissions) {
            this(requestCode, permissions, 0);
        }

        PermissionRequest(int requestCode, String[] permissions, int hintMessage) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.hintMessage = hintMessage;
        }
    }


    /**
     * Holds the manager only through a WeakReference and stores just the code, so a dialog
     * listener does not keep the manager reachable and reads the current request when clicked.
     */
    private static final class WeakPermissionAction implements PermissionAction {
        private final WeakReference<PermissionManager> targetRef;
        private int requestCode;

        private WeakPermissionAction(PermissionManager target, int permissionCode) {
            targetRef = new WeakReference<>(target);
            requestCode = permissionCode;
        }

        @Override
        public void proceed() {
            // Does nothing if the manager was collected or no request is stored under the code.
            PermissionManager target = targetRef.get();
            if (target == null) {
                return;
            }
            PermissionRequest wrapper = target.requests.get(requestCode);
            if (wrapper == null) {
                return;
            }
            // Asks the system directly, without a second rationale check, so the answer again goes
            // to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target.activity, wrapper.permissions, wrapper.requestCode);
        }


        @Override
        public void cancel() {
            PermissionManager target = targetRef.get();
            if (target == null) {
                return;
            }
            PermissionRequest wrapper = target.requests.get(requestCode);
            if (wrapper == null) {
                return;
            }
            // Reports denial through the stored callback, the same as a system refusal.
            target.notifyDenied(wrapper.requestCode);
        }
    }

}
