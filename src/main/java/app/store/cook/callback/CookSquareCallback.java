package app.store.cook.callback;

import com.belbeto.store.manage.view.activity.cook.CookSquareActivity;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

/**
 * Permission callback for the square screen. A grant goes to startLocation, and a denial
 * asks again through this callback.
 */
public final class CookSquareCallback implements PermissionManager.PermissionCallback {
  public final CookSquareActivity activity;

  public CookSquareCallback(CookSquareActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onDenied() {
    PermissionUtil.requestPermission(this);
  }

  @Override
  public final void onGranted(Object o) {
    activity.startLocation(o);
  }
}
