/*
 * Decides how the scan flow of TogetherOrderFragment gets the camera. requestCameraPermission
 * starts the scanner at once if the permission is held, and otherwise asks the system with request
 * code 7. The fragment's onRequestPermissionsResult must pass the answer on to
 * handlePermissionResult.
 */
package app.delivery.fee.ui;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

public final class CameraPermissionHelper {
    private static final int REQUEST_CODE_CAMERA = 7;
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    private CameraPermissionHelper() {
    }

    public static void handlePermissionResult(@NonNull TogetherOrderFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startScanner();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onCameraNeverAskAgain();
            } else {
                target.onCameraDenied();
            }
        }
    }

    public static void requestCameraPermission(@NonNull TogetherOrderFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), CAMERA_PERMISSIONS)) {
            target.startScanner();
        } else {
            target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA);
        }
    }
}
