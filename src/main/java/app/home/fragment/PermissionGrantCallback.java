/*
 * Starts the owning HomeFragment's scan screen once permission is granted. Each denial requests
 * permission again with this same callback.
 */
package app.home.fragment;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class PermissionGrantCallback implements PermissionManager.PermissionCallback {
    public final HomeFragment owner;

    public PermissionGrantCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted(Object data) {
        owner.startScanActivity();
    }

    @Override
    public void onDenied() {
        PermissionUtil.requestPermission(this);
    }
}
