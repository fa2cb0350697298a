package app.manage.permission;

import androidx.annotation.NonNull;
import b.k.b.a_2;

import com.belbeto.store.manage.view.activity.OrderPrinterListActivity;

import m.a.g_2;

public final class OrderPrinterPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final int      REQUEST_CAMERA      = 5;

    private OrderPrinterPermission() {
    }

    public static void handleRequestPermissionsResult(@NonNull OrderPrinterListActivity target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (g_2.f(grantResults)) {
                target.openScanner();
            } else {
                // A denial shows the camera rationale; nothing is queued here, so there is no
                // pending state to clear.
                target.showCameraRationale();
            }
        }
    }

    /**
     * Opens the scanner at once when g_2.b passes; otherwise the scanner opens only from the
     * result handler.
     */
    public static void requestCameraPermission(@NonNull OrderPrinterListActivity target) {
        final String[] permissions = CAMERA_PERMISSIONS;
        if (g_2.b(target, permissions)) {
            // Permission already granted, continue
            target.openScanner();
        } else {
            // Request the permission. The result will be received in onRequestPermissionsResult()
            a_2.E(target, permissions, REQUEST_CAMERA);
        }
    }
}
