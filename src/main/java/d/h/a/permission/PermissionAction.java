/*
 * Lets a rationale dialog's buttons either continue a pending permission request or abandon it.
 */
package d.h.a.permission;

public interface PermissionAction {

    void proceed();

    void cancel();
}
