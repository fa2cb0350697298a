package app.manage.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belbeto.store.manage.view.activity.VendorSetOrderPrinterActivity;

import permissions.dispatcher.PermissionUtils;

public final class VendorPrinterPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final int      REQUEST_CAMERA      = 10;

    private VendorPrinterPermission() {
    }

    public static void handleRequestPermissionsResult(@NonNull VendorSetOrderPrinterActivity target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startCaptureScan();
            } else {
                // On denial the activity's own requestCameraPermission is called again.
                target.requestCameraPermission();
            }
        }
    }

    /**
     * Starts the scan at once when PermissionUtils.hasSelfPermissions passes; otherwise the scan starts only from the result
     * handler.
     */
    public static void requestCameraPermission(@NonNull VendorSetOrderPrinterActivity target) {
        final String[] permissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.startCaptureScan();
        } else {
            // Request the permission. The result will be received in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CAMERA);
        }
    }
}
