/*
 * Small working replacement for the marshmallow permission helper library, which no reachable
 * registry serves: askCompactPermissions checks the permissions, asks for them when one is missing
 * and answers the PermissionResult from the user's choice.
 */
package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 1;
    private PermissionResult permissionResult;

    public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                this.permissionResult = permissionResult;
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        permissionResult.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST || permissionResult == null) {
            return;
        }
        // An empty result means the request was cancelled, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionResult.permissionGranted();
        } else {
            permissionResult.permissionDenied();
        }
    }
}
