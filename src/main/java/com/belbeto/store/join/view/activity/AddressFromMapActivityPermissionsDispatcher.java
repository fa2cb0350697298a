/*
 * Calls permissionGranted on AddressFromMapActivity only when both coarse and fine location
 * permissions are held. When either one is missing, both are requested with code 0, and the
 * activity's permission callback must forward the result here. A full grant then calls
 * permissionGranted, while a refusal or a different request code does nothing at all.
 */
package com.belbeto.store.join.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddressFromMapActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONGRANTED = 0;

    private static final String[] PERMISSION_PERMISSIONGRANTED = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private AddressFromMapActivityPermissionsDispatcher() {
    }

    static void permissionGrantedWithPermissionCheck(AddressFromMapActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONGRANTED)) {
            target.permissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONGRANTED, REQUEST_PERMISSIONGRANTED);
        }
    }

    static void onRequestPermissionsResult(AddressFromMapActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONGRANTED) {
            return;
        }
        // A refusal has no branch, so the activity gets no callback and must cope with location
        // staying unavailable.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.permissionGranted();
        }
    }
}
