/*
 * Runs FrgHome's scan only after the camera permission is held, asking for it first when it is
 * missing. The fragment's permission callback must forward its result here, where a grant starts
 * the scan and a refusal calls permissionDenied.
 */
package com.belbeto.store.home.view;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class FrgHomePermissionsDispatcher {
    private static final int REQUEST_TOSCAN = 3;

    private static final String[] PERMISSION_TOSCAN = new String[]{"android.permission.CAMERA"};

    private FrgHomePermissionsDispatcher() {
    }

    static void toScanWithPermissionCheck(FrgHome target) {
        FragmentActivity requireActivity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_TOSCAN)) {
            target.toScan();
        } else {
            // The request goes through the fragment, so the result reaches the fragment's own
            // callback with request code 3.
            target.requestPermissions(PERMISSION_TOSCAN, REQUEST_TOSCAN);
        }
    }

    static void onRequestPermissionsResult(FrgHome target, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored, so other requests of the fragment pass
        // through untouched.
        if (requestCode == REQUEST_TOSCAN) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.toScan();
            } else {
                target.permissionDenied();
            }
        }
    }
}
