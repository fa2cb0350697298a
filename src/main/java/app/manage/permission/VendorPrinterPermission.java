package app.manage.permission;

import androidx.annotation.NonNull;
import b.k.b.a_2;

import com.belbeto.store.manage.view.activity.VendorSetOrderPrinterActivity;

import m.a.g_2;

public final class VendorPrinterPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final int      REQUEST_CAMERA      = 10;

    private VendorPrinterPermission() {
    }

    public static void handleRequestPermissionsResult(@NonNull VendorSetOrderPrinterActivity target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (g_2.f(grantResults)) {
                target.startCaptureScan();
            } else {
                // On denial the activity's own requestCameraPermission is called again.
                target.requestCameraPermission();
            }
        }
    }

    /**
     * Starts the scan at once when g_2.b passes; otherwise the scan starts only from the result
     * handler.
     */
    public static void requestCameraPermission(@NonNull VendorSetOrderPrinterActivity target) {
        final String[] permissions = CAMERA_PERMISSIONS;
        if (g_2.b(target, permissions)) {
            // Permission already granted, continue
            target.startCaptureScan();
        } else {
            // Request the permission. The result will be received in onRequestPermissionsResult()
            a_2.E(target, permissions, REQUEST_CAMERA);
        }
    }
}
