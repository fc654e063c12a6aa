/*
 * Receives the outcome of a permission request, identified by the request code it was made with.
 */
package d.h.a.permission;

public interface PermissionCallback {

    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
