package com.belbeto.store.join.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Coarse and fine location are requested together before permissionGranted runs.
 */
final class AddressFromMapActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONGRANTED = 0;

    private static final String[] PERMISSION_PERMISSIONGRANTED = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private AddressFromMapActivityPermissionsDispatcher() {
    }

    static void permissionGrantedWithPermissionCheck(AddressFromMapActivity target) {
        String[] strArr = PERMISSION_PERMISSIONGRANTED;
        if (PermissionUtils.hasSelfPermissions(target, strArr)) {
            target.permissionGranted();
        } else {
            // The literal 0 equals REQUEST_PERMISSIONGRANTED and must stay equal to the check
            // below.
            ActivityCompat.requestPermissions(target, strArr, 0);
        }
    }

    static void onRequestPermissionsResult(AddressFromMapActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            return;
        }
        // Every requested permission must be granted; on any refusal nothing is called back, so
        // the activity gets no notice.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.permissionGranted();
        }
    }
}
