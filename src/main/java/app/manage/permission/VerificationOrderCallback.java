/*
 * Bridges PermissionManager's callback to the verification-order screen: on a grant the object is
 * forwarded to onScanPermissionCheck, and on a denial this same callback instance is passed back
 * to PermissionUtil.requestPermission.
 */
package app.manage.permission;

import com.belbeto.store.manage.view.activity.VerificationOrderManageActivity;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class VerificationOrderCallback implements PermissionManager.PermissionCallback {
    public final VerificationOrderManageActivity activity;

    public VerificationOrderCallback(VerificationOrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(Object obj) {
        this.activity.onScanPermissionCheck(obj);
    }

    @Override
    public void onDenied() {
        PermissionUtil.requestPermission(this);
    }
}
