/*
 * Handles the camera runtime permission for VarietyOrderFragment. requestCameraPermission opens
 * the scanner at once when the permission is already held, and otherwise asks the system with
 * REQUEST_CODE_CAMERA. The fragment's onRequestPermissionsResult passes the answer to
 * onPermissionResult, which opens the scanner on a grant, or on a denial picks the never-ask-again
 * or plain-denied callback.
 */
package app.delivery.fee.ui;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

public final class CameraPermissionHelper2 {
    /**
     * Must be the same code for the request and the result check; any other request code reaching
     * onPermissionResult falls through to the default branch and is ignored.
     */
    private  static  final int REQUEST_CODE_CAMERA = 9;

    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    private CameraPermissionHelper2() {
    }

    public static void onPermissionResult(
            @NonNull VarietyOrderFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openScanner();
                } else {
                    // Never ask again is selected, or device policy prohibits the app from having that permission.
                    // So, disable that feature, or fall back to another situation...
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.onCameraNeverAskAgain();
                    } else {
                        target.onCameraPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void requestCameraPermission(@NonNull VarietyOrderFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            target.openScanner();
        } else {
            // The answer comes back to the fragment's onRequestPermissionsResult, which forwards
            // it to onPermissionResult.
            target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA);
        }
    }
}
