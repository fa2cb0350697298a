/*
 * Starts CameraViewActivity's camera only when both camera and audio recording permissions are
 * held, and otherwise requests both with code 1. The activity must forward its permission result
 * here. A full grant starts the camera, a refusal calls onCameraDenied, and any other request code
 * returns at once.
 */
package com.belbeto.store.join.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraViewActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONGRANTED = 1;

    private static final String[] PERMISSION_PERMISSIONGRANTED = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private CameraViewActivityPermissionsDispatcher() {
    }

    static void startCameraWithPermissionCheck(CameraViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONGRANTED)) {
            target.startCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONGRANTED, REQUEST_PERMISSIONGRANTED);
        }
    }

    static void onRequestPermissionsResult(CameraViewActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONGRANTED) {
            return;
        }
        // Both permissions must be granted, so a camera grant with audio refused still goes to
        // onCameraDenied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startCamera();
        } else {
            target.onCameraDenied();
        }
    }
}
