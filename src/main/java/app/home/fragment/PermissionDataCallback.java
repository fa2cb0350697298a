/*
 * Hands the granted data to the owner's onData. On denial it requests permission again through
 * PermissionUtil with itself as the callback, so each denial starts a new request.
 */
package app.home.fragment;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class PermissionDataCallback implements PermissionManager.PermissionCallback {
    public final PermissionHost.PermissionDataTarget owner;

    public PermissionDataCallback(PermissionHost.PermissionDataTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted(Object data) {
        owner.onData(data);
    }

    @Override
    public void onDenied() {
        PermissionUtil.requestPermission(this);
    }
}
