/*
 * Routes a permission result to the shows fragment: a grant starts its scan, and a denial asks for
 * the permission again with this same callback.
 */
package app.home.shows;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class LiveRoomResultAdapter implements PermissionManager.PermissionCallback {
    public final HomeShowsFragment owner;

    public LiveRoomResultAdapter(HomeShowsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted(Object result) {
        owner.startScan();
    }

    @Override
    public void onDenied() {
        PermissionUtil.requestPermission(this);
    }
}
