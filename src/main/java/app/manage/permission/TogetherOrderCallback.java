/*
 * Adapts PermissionManager's callback to the together-order screen: a grant passes its object on
 * to onScanPermissionGranted, while a denial hands this same callback back to
 * PermissionUtil.requestPermission.
 */
package app.manage.permission;

import com.belbeto.store.manage.view.activity.TogetherOrderActivity;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class TogetherOrderCallback implements PermissionManager.PermissionCallback {
    public final TogetherOrderActivity activity;

    public TogetherOrderCallback(TogetherOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(Object obj) {
        this.activity.onScanPermissionGranted(obj);
    }

    @Override
    public void onDenied() {
        PermissionUtil.requestPermission(this);
    }
}
