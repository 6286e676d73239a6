/*
 * Small working replacement for the marshmallow permission helper library, which no reachable
 * registry serves: the answer that ActivityManagePermission.askCompactPermissions gives.
 */
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();
}
