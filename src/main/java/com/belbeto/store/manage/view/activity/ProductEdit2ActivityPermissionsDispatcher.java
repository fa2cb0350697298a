/*
 * Guards ProductEdit2Activity.permissionGranted(view) behind the camera permission. When the
 * permission is held the call happens at once. Otherwise the view is captured in a static pending
 * request, the system is asked, and the activity forwards onRequestPermissionsResult here. A grant
 * replays permissionGranted with the captured view, a denial calls permissionDenied, and the
 * pending request is cleared afterward.
 */
package com.belbeto.store.manage.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ProductEdit2ActivityPermissionsDispatcher {
  private static final String[] PERMISSION_PERMISSIONGRANTED = new String[] {"android.permission.CAMERA"};

  /**
   * Request code matched against the forwarded result; results with any other code fall through
   * the default branch untouched.
   */
  private static final int REQUEST_PERMISSIONGRANTED = 6;

  /**
   * Holds at most one request, so a second call made before the result arrives replaces the
   * captured view.
   */
  private static GrantableRequest PENDING_PERMISSIONGRANTED;

  private ProductEdit2ActivityPermissionsDispatcher() {
  }

  static void permissionGrantedWithPermissionCheck(ProductEdit2Activity target, final View _v) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONGRANTED)) {
      target.permissionGranted(_v);
    } else {
      PENDING_PERMISSIONGRANTED = new ProductEdit2ActivityPermissionGrantedPermissionRequest(target, _v);
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONGRANTED, REQUEST_PERMISSIONGRANTED);
    }
  }

  static void onRequestPermissionsResult(ProductEdit2Activity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONGRANTED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_PERMISSIONGRANTED != null) {
            PENDING_PERMISSIONGRANTED.grant();
          }
        } else {
          target.permissionDenied();
        }
        // Cleared after both outcomes so that a later result cannot replay an old view.
        PENDING_PERMISSIONGRANTED = null;
        break;
      default:
        break;
    }
  }

  private static final class ProductEdit2ActivityPermissionGrantedPermissionRequest implements GrantableRequest {
    private final WeakReference<ProductEdit2Activity> weakTarget;

    /**
     * Strong reference to the passed view, kept only until the result arrives, while the activity
     * itself is held weakly.
     */
    private final View view;

    private ProductEdit2ActivityPermissionGrantedPermissionRequest(ProductEdit2Activity target,
        View view) {
      this.weakTarget = new WeakReference<ProductEdit2Activity>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      ProductEdit2Activity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONGRANTED, REQUEST_PERMISSIONGRANTED);
    }

    @Override
    public void cancel() {
      ProductEdit2Activity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }

    @Override
    public void grant() {
      ProductEdit2Activity target = weakTarget.get();
      if (target == null) return;
      target.permissionGranted(view);
    }
  }
}
