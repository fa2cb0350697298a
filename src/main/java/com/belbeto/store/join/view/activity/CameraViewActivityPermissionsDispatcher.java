package com.belbeto.store.join.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraViewActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONGRANTED = 1;

    /**
     * Camera and audio are asked together, so refusing either one counts as a denial.
     */
    private static final String[] PERMISSION_PERMISSIONGRANTED = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private CameraViewActivityPermissionsDispatcher() {
    }

    static void startCameraWithPermissionCheck(CameraViewActivity target) {
        String[] strArr = PERMISSION_PERMISSIONGRANTED;
        if (PermissionUtils.hasSelfPermissions(target, strArr)) {
            target.startCamera();
        } else {
            // The literal 1 equals REQUEST_PERMISSIONGRANTED and must stay equal to the check
            // below.
            ActivityCompat.requestPermissions(target, strArr, 1);
        }
    }

    static void onRequestPermissionsResult(CameraViewActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startCamera();
        } else {
            // Reached when any single entry in grantResults is not granted.
            target.onCameraDenied();
        }
    }
}
