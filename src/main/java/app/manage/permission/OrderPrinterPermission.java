package app.manage.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belbeto.store.manage.view.activity.OrderPrinterListActivity;

import permissions.dispatcher.PermissionUtils;

public final class OrderPrinterPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final int      REQUEST_CAMERA      = 5;

    private OrderPrinterPermission() {
    }

    public static void handleRequestPermissionsResult(@NonNull OrderPrinterListActivity target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openScanner();
            } else {
                // A denial shows the camera rationale; nothing is queued here, so there is no
                // pending state to clear.
                target.showCameraRationale();
            }
        }
    }

    /**
     * Opens the scanner at once when PermissionUtils.hasSelfPermissions passes; otherwise the scanner opens only from the
     * result handler.
     */
    public static void requestCameraPermission(@NonNull OrderPrinterListActivity target) {
        final String[] permissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.openScanner();
        } else {
            // Request the permission. The result will be received in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CAMERA);
        }
    }
}
