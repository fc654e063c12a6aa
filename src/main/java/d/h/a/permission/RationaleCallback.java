/*
 * Permission callback that can stop the settings dialog after a refusal by returning true from
 * shouldShowRationale.
 */
package d.h.a.permission;

public interface RationaleCallback extends PermissionCallback {

    boolean shouldShowRationale(int requestCode);
}
