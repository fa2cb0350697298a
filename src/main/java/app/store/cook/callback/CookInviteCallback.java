/*
 * Relays a permission result for the invite-and-search screen: a grant passes its result to
 * refreshLocation, and a denial asks again with this callback.
 */
package app.store.cook.callback;

import com.belbeto.store.manage.view.activity.cook.CookInviteAndSearchActivity;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public final class CookInviteCallback implements PermissionManager.PermissionCallback {
  public final CookInviteAndSearchActivity activity;

  public CookInviteCallback(CookInviteAndSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGranted(Object o) {
    activity.refreshLocation(o);
  }


  @Override
  public void onDenied() {
    PermissionUtil.requestPermission(this);
  }
}
